package de.tortanix.data.interfaces

import de.tortanix.data.Result

/**
 * Interface for implementations, that do not transform the data.
 */
interface DataInterface<T> : DataTransformInterface<T, T> {
   /**
    * Identity mapping that never fails, so the return type narrows to Success.
    */
   override fun mapData(data: T): Result.Success<T> {
      return Result.Success(data)
   }
}
