/*
 * Contract for a local store whose default isOutdated checks the last-modified timestamp against
 * an optional expiration interval.
 */
package de.tortanix.data

import de.tortanix.util.DateTimeUtils
import kotlin.time.Duration

interface LocalDataSource {
    suspend fun lastModified(): Long?
    suspend fun clear()
    val expirationInterval: Duration?

    suspend fun isOutdated(): Boolean {
        // A missing interval or timestamp gives false.
        return expirationInterval?.let { interval ->
            lastModified()?.let {
                DateTimeUtils.isOutdated(DateTimeUtils.toLocalDateTime(it), interval)
            } ?: false
        } ?: false
    }
}
