package de.tortanix.ui.text

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The moment in the device's time zone, in the given styles of the default locale.
 */
fun OffsetDateTime.toUiText(
    dateStyle: FormatStyle = FormatStyle.MEDIUM,
    timeStyle: FormatStyle = FormatStyle.SHORT,
): UiText = atZoneSameInstant(ZoneId.systemDefault())
    .format(DateTimeFormatter.ofLocalizedDateTime(dateStyle, timeStyle))
    .toUiText()

fun LocalDate.toUiText(dateStyle: FormatStyle = FormatStyle.MEDIUM): UiText =
    format(DateTimeFormatter.ofLocalizedDate(dateStyle)).toUiText()
