/*
 * Formats an OpeningHours value of four summaries with OpeningHoursFormat and compares the text,
 * resolved with the application's resources, with one expected string.
 */
package de.tortanix.store

import de.tortanix.merchant.domain.model.OpeningHours
import de.tortanix.merchant.domain.model.OpeningHours.Summary
import de.tortanix.merchant.domain.model.OpeningHours.TimeRange
import de.tortanix.store.feature.OpeningHoursFormat
import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OpeningHoursFormatTest {

    @Test
    fun listsOpenDaysWithTheirRangesAndSkipsClosedDaysAndUnreadableTimes() {
        // The summaries cover, in order: a list of days with two ranges, a day span from Thursday
        // to Saturday, a closed Sunday, and a summary with only an end day and an unreadable start
        // time.
        val openingHours = OpeningHours(
            listOf(
                Summary(true, listOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY), null, null,
                    listOf(TimeRange("07:30:00", "12:00:00"), TimeRange("14:00:00", "19:00:00"))),
                Summary(true, null, DayOfWeek.THURSDAY, DayOfWeek.SATURDAY, listOf(TimeRange("08:00:00", "20:00:00"))),
                Summary(false, listOf(DayOfWeek.SUNDAY), null, null, emptyList()),
                Summary(true, null, null, DayOfWeek.SUNDAY, listOf(TimeRange("8 Uhr", "12:00:00"))),
            )
        )

        val text = OpeningHoursFormat(openingHours).toUiText().toString(RuntimeEnvironment.getApplication().resources)

        // The day list is joined with commas, the span uses an en dash, and times drop their
        // seconds. Lines are separated by newlines, and the trailing Sun: has no ranges.
        assertEquals("Mon, Wed: 07:30 – 12:00, 14:00 – 19:00\nThu – Sat: 08:00 – 20:00\nSun: ", text)
    }
}
