/*
 * Wraps nullable values and throwing blocks as Result: null maps to Error.Data.NotFound, while a
 * thrown Throwable is logged and maps to Error.Failure.
 */
package de.tortanix.data

import de.tortanix.log.Log

fun <T> T?.asResult(): Result<T, Error> {
    return if (this != null) {
        Result.Success(this)
    } else {
        Result.Failure(Error.Data.NotFound)
    }
}

fun <T> Any.catch(block: () -> T?): Result<T, Error> {
    return try {
        val value = block()
        if (value != null) {
            Result.Success(value)
        } else {
            Result.Failure(Error.Data.NotFound)
        }
    } catch (e: Throwable) {
        Log.warning(this, e)
        Result.Failure(Error.Failure)
    }
}
