package de.tortanix.data.filter

import de.tortanix.data.Result

/**
 * Returns the item selected by the given [filter] as a [Result].
 * If the filter returns `null` the [Result] will be a [Result.Failure]
 * with a [de.tortanix.data.Error.Data.NotFound] error as the error value;
 * a failed [Result] keeps its error.
 *
 * ```
 * Result.Success(itemList)
 *     .filterBy {
 *         it.match(query)
 *     }
 * ```
 */
fun <T : Any> Result<List<T>, de.tortanix.data.Error>.filterBy(filter: ItemFilter<T>): Result<T, de.tortanix.data.Error> {
    // A null from the filter becomes NotFound; a Failure is rebuilt so its error survives while
    // the value type changes.
    return when(this){
        is Result.Success -> filter(value)?.let { Result.Success(it) } ?: Result.Failure(de.tortanix.data.Error.Data.NotFound)
        is Result.Failure -> Result.Failure(error)
    }
}
