package de.tortanix.data.interfaces

import de.tortanix.data.Error
import de.tortanix.data.Result

/**
 * Interface to use a local data source.
 *
 * @param T Type the source delivers
 */
interface LocalDataInterface<T> {
   /**
    * Gets data from a local source.
    *
    * @return [Result] with [T] or an [Error].
    */
   suspend fun getLocalData(): Result<T?, Error>
   
   /**
    * If the saved data should be refreshed, this method is called.
    * If it returns true, new data will be requested (from [RemoteDataInterface]) and overwritten.
    * If this method delivers no data and has no local storage, the method should always return false.
    *
    * @param data Current local data.
    * @return Boolean if the [data] should be updated.
    */
   suspend fun isOutdated(data: T): Boolean
   
   /**
    * If the data is outdated or not, this method is called.
    * If it returns true, new data will be requested (from [RemoteDataInterface])
    * If this method delivers no data and has no local storage, the method should always return false.
    *
    * @return Boolean if the data should be updated.
    */
   suspend fun isOutdated(): Boolean = true
}
