package de.tortanix.model

import java.time.OffsetDateTime

/**
 * A span of time from [from]; without [to] it has no end.
 */
data class Period(
    val from: OffsetDateTime,
    val to: OffsetDateTime?,
) {
    operator fun contains(time: OffsetDateTime): Boolean =
        !time.isBefore(from) && (to == null || !time.isAfter(to))
}
