package de.tortanix.merchant.domain.model

import java.time.DayOfWeek

data class OpeningHours(
    val summary: List<Summary>,
) {
    /**
     * The hours of a set of days: either [days] or the range [startDay] to [endDay].
     */
    data class Summary(
        val isOpen: Boolean,
        val days: List<DayOfWeek>?,
        val startDay: DayOfWeek?,
        val endDay: DayOfWeek?,
        val hours: List<TimeRange>,
    )

    /**
     * Times as "HH:mm:ss".
     */
    data class TimeRange(
        val from: String,
        val to: String,
    )
}
