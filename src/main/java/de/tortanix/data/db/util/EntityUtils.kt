package de.tortanix.data.db.util

import de.tortanix.data.db.entity.DbEntity
import de.tortanix.util.DateTimeUtils
import java.time.LocalDateTime
import kotlin.time.Duration

object EntityUtils {
    /**
     * Checks if the data is outdated.
     *
     * @param interval allowed interval
     * @return true if the data is older than the specified interval
     */
    fun DbEntity.isOutdated(interval: Duration): Boolean {
        return DateTimeUtils.isOutdated(modifiedAtDateTime, interval)
    }

    /**
     * An empty list is never outdated; one outdated entity makes the whole list outdated.
     */
    fun List<DbEntity>.isOutdated(interval: Duration): Boolean {
        return when {
            isNotEmpty() -> {
                return any { it.isOutdated(interval) }
            }
            else -> false
        }
    }

    /**
     * The stored modified value is converted through DateTimeUtils before any comparison.
     */
    val DbEntity.modifiedAtDateTime: LocalDateTime
        get() {
            return DateTimeUtils.toLocalDateTime(modified)
        }
}
