package de.tortanix.data.filter

import de.tortanix.data.Result

/**
 * Returns a list containing only elements matching the given [filter].
 **/
fun <T : Any> Result<List<T>, de.tortanix.data.Error>.filterBy(filter: ListFilter<T>): Result<List<T>, de.tortanix.data.Error> {
    // The filter only runs on success; a Failure is rebuilt to change its value type.
    return when(this){
        is Result.Success -> Result.Success(filter(value))
        is Result.Failure -> Result.Failure(error)
    }
}
