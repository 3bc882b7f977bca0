/*
 * Tests the static DateTimeUtils helpers for parsing and staleness, and the MD5-then-hex pair,
 * with no setup.
 */
package de.tortanix.util

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DateTimeUtilsTest {

    @Test
    fun parsesDateTimesDatesAndOffsets() {
        assertEquals(LocalDateTime.of(2024, 5, 1, 10, 30), DateTimeUtils.parseDateTime("2024-05-01T10:30:00"))
        // The offset is dropped, not applied: 10:30 at +02:00 still yields 10:30 local time, and a
        // bare date yields midnight.
        assertEquals(LocalDateTime.of(2024, 5, 1, 10, 30), DateTimeUtils.parseDateTime("2024-05-01T10:30:00+02:00"))
        assertEquals(LocalDateTime.of(2024, 5, 1, 0, 0), DateTimeUtils.parseDateTime("2024-05-01"))
        assertEquals(
            OffsetDateTime.of(2024, 5, 1, 10, 30, 0, 0, ZoneOffset.ofHours(2)),
            DateTimeUtils.parseOffsetDateTime("2024-05-01T10:30:00+02:00")
        )
    }

    @Test
    fun unparseableTextGivesNull() {
        assertNull(DateTimeUtils.parseDateTime("yesterday"))
        // Text without an offset gives null from the offset parser rather than an assumed zone.
        assertNull(DateTimeUtils.parseOffsetDateTime("2024-05-01T10:30:00"))
    }

    @Test
    fun dataIsOutdatedOnlyOnceTheIntervalHasPassed() {
        val now = System.currentTimeMillis()
        // Both ages come from the same now, at half and at double the one-hour interval, so
        // neither case sits on the boundary.
        assertFalse(DateTimeUtils.isOutdated(DateTimeUtils.toLocalDateTime(now - 30.minutes.inWholeMilliseconds), 1.hours))
        assertTrue(DateTimeUtils.isOutdated(DateTimeUtils.toLocalDateTime(now - 2.hours.inWholeMilliseconds), 1.hours))
    }

    @Test
    fun md5AndHexGiveTheKnownDigest() {
        // The 16 digest bytes must become 32 lowercase hex characters, two per byte including
        // leading zeros.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HexUtils.toHexString(EncryptionUtils.toMD5("abc")!!))
    }
}
