/*
 * Turns OpeningHours into display text with one line for each open summary, in the form "days:
 * time ranges". The days come either from an explicit list or from a start–end pair, and missing
 * days fall back to a not-available string. Times are parsed as HH:mm:ss and written as HH:mm. A
 * range whose time fails to parse is dropped and a warning is logged.
 */
package de.tortanix.store.feature

import de.tortanix.log.Log
import de.tortanix.merchant.domain.model.OpeningHours
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.UiTextBuilder
import de.tortanix.ui.text.appendIfNotEmpty
import de.tortanix.ui.text.appendLineIfNotEmpty
import de.tortanix.ui.text.toUiText

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.util.Locale

class OpeningHoursFormat(
    private val openingHours: OpeningHours,
    private val sourceTimeFormat: SimpleDateFormat = SimpleDateFormat(API_TIME_FORMAT, Locale.getDefault()),
    private val targetTimeFormat: SimpleDateFormat = SimpleDateFormat(DEFAULT_TIME_FORMAT, Locale.getDefault())
) {

    fun toUiText(): UiText {
        // Summaries that are not open are left out entirely. If none are open, the result is an
        // empty builder.
        val openSummaries = openingHours.summary.filter { it.isOpen }.toList()
        val builder = UiTextBuilder()
        openSummaries.forEach { summary ->
            builder.appendLineIfNotEmpty()
            builder.append(summary)
        }
        return builder
    }

    private fun UiTextBuilder.append(summary: OpeningHours.Summary) {
        appendDays(summary.days, summary.startDay, summary.endDay)
        append(": ")
        appendTimeRanges(summary.hours)
    }

    private fun UiTextBuilder.appendTimeRanges(timeRanges: List<OpeningHours.TimeRange>) {
        // A fresh builder lets appendIfNotEmpty see only the ranges and not the days already
        // written. For example, 09:00:00–12:00:00 and 14:00:00–18:00:00 give "09:00 – 12:00, 14:00
        // – 18:00".
        val builder = UiTextBuilder()
        timeRanges.forEach { timeRange ->
            builder.appendTimeRange(timeRange)
        }
        append(builder)
    }

    private fun UiTextBuilder.appendTimeRange(timeRange: OpeningHours.TimeRange) {
        val from = formatTime(timeRange.from)
        val to = formatTime(timeRange.to)
        // The range is skipped if either end fails to parse.
        if (from != null && to != null) {
            appendIfNotEmpty(", ")
            append(from)
            append(" – ")
            append(to)
        }
    }

    private fun formatTime(time: String): String? {
        try {
            // If parse returns null, the result is null, and the range is skipped just as on a
            // ParseException.
            return sourceTimeFormat.parse(time)?.let { date ->
                targetTimeFormat.format(date)
            }
        } catch (exception: ParseException) {
            Log.warning(this, exception)
        }
        return null
    }

    private fun UiTextBuilder.appendDays(days: List<DayOfWeek>?, startDay: DayOfWeek?, endDay: DayOfWeek?) {
        // An explicit day list takes priority over startDay and endDay.
        if (days != null) {
            appendDays(days)
        } else {
            appendDays(startDay, endDay)
        }
    }

    private fun UiTextBuilder.appendDays(days: List<DayOfWeek>) {
        // Uses a separate builder so the commas come only between days.
        val builder = UiTextBuilder()
        days.forEach { dayOfWeek ->
            builder.appendIfNotEmpty(", ")
            builder.append(dayOfWeek.toUiText())
        }
        append(builder)
    }

    private fun UiTextBuilder.appendDays(startDay: DayOfWeek?, endDay: DayOfWeek?) {
        when {
            // With only one end known, that day is shown alone. With both known, for example
            // MONDAY and FRIDAY, the two abbreviations are joined by a dash.
            startDay == null && endDay == null ->
                append(R.string.not_available.toUiText())
            startDay == null ->
                append(endDay.toUiText())
            endDay == null ->
                append(startDay.toUiText())
            else -> {
                append(startDay.toUiText())
                append(" – ")
                append(endDay.toUiText())
            }
        }
    }

    private fun DayOfWeek?.toUiText(): UiText =
        asStringRes().toUiText()

    /**
     * A null day maps to the not-available string.
     */
    private fun DayOfWeek?.asStringRes() =
        when (this) {
            DayOfWeek.MONDAY -> R.string.monday_abbr
            DayOfWeek.TUESDAY -> R.string.tuesday_abbr
            DayOfWeek.WEDNESDAY -> R.string.wednesday_abbr
            DayOfWeek.THURSDAY -> R.string.thursday_abbr
            DayOfWeek.FRIDAY -> R.string.friday_abbr
            DayOfWeek.SATURDAY -> R.string.saturady_abbr
            DayOfWeek.SUNDAY -> R.string.sunday_abbr
            else -> R.string.not_available
        }

    companion object {
        const val API_TIME_FORMAT = "HH:mm:ss"
        const val DEFAULT_TIME_FORMAT = "HH:mm"
    }
}

/**
 * Each call builds a new formatter with its own pair of date formats.
 */
fun OpeningHours.toUiText(): UiText = OpeningHoursFormat(this).toUiText()
