package de.tortanix.data.interfaces

import de.tortanix.data.Error
import de.tortanix.data.Result

/**
 * A simple class that creates a [DataTransformInterface].
 *
 * @param remote [RemoteDataInterface] that is delegated in the new [DataTransformInterface].
 * @param local [LocalDataInterface] that is delegated in the new [DataTransformInterface].
 * @param transform a local function, that can be used to define the [mapData] function in the new [DataTransformInterface].
 */
open class DataTransformInterfaceDelegate<T, R>(
   remote: RemoteDataInterface<T>,
   local: LocalDataInterface<R>,
   val transform: (T) -> R?,
) : DataTransformInterface<T, R>, RemoteDataInterface<T> by remote, LocalDataInterface<R> by local {
   override fun mapData(data: T): Result<R, Error> {
      // A null from transform becomes Failure with Error.Data.NotFound. Every non-null value is
      // wrapped as Success unchanged, and transform itself cannot report a specific error.
      return transform.invoke(data)?.let { Result.Success(it) } ?: Result.Failure(Error.Data.NotFound)
   }
}
