package de.tortanix.data.interfaces

import de.tortanix.data.Error
import de.tortanix.data.Result

/**
 * Interface to use a remote data source.
 *
 * @param T Type the source delivers
 */
interface RemoteDataInterface<T> {
   suspend fun getRemoteData(): Result<T, Error>

   /**
    * Keeps the data the remote source delivered, e.g. in the local store.
    */
   suspend fun save(data: T)
}
