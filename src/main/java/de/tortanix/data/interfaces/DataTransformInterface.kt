package de.tortanix.data.interfaces

import de.tortanix.data.Error
import de.tortanix.data.Result

/**
 * An interface to connect a local and a remote data source.
 * The data from the remote source can also be mapped.
 *
 * @param T Type that came from the data source
 * @param R Type that will be send to the caller
 */
interface DataTransformInterface<T, R> : RemoteDataInterface<T>, LocalDataInterface<R> {
   /**
    * Transforms the data from [T] to [R].
    *
    * @param data Data as it is from the [RemoteDataInterface]
    *
    * @return [Result] with the transformed data [R] or an [Error]
    */
   fun mapData(data: T): Result<R, Error>
}
