package de.tortanix.util

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlin.time.Duration
import kotlin.time.toKotlinDuration

object DateTimeUtils {

    /** true if more than [interval] has passed since [dateTime]. */
    fun isOutdated(dateTime: LocalDateTime, interval: Duration): Boolean =
        java.time.Duration.between(dateTime, LocalDateTime.now()).toKotlinDuration() > interval

    /** the local date and time of epoch milliseconds, in the device's time zone. */
    fun toLocalDateTime(epochMillis: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())

    /**
     * Parses an ISO date-time (an offset or zone is dropped) or an ISO date (start of that day);
     * null if it is neither.
     */
    fun parseDateTime(value: String): LocalDateTime? =
        parse { LocalDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME) }
            ?: parse { LocalDate.parse(value, DateTimeFormatter.ISO_DATE).atStartOfDay() }

    /** Parses an ISO date-time with offset; null if it has none or is not one. */
    fun parseOffsetDateTime(value: String): OffsetDateTime? =
        parse { OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }

    private inline fun <T> parse(block: () -> T): T? = try {
        block()
    } catch (e: DateTimeParseException) {
        null
    }
}
