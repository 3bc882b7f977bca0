package de.tortanix.ui.text

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The date in the medium style of the default locale, e.g. "Jan 5, 1990".
 */
fun LocalDate.getDisplayText(): UiText =
    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)).toUiText()

/**
 * The date and time in the given styles of the default locale.
 */
fun LocalDateTime.toString(dateStyle: FormatStyle, timeStyle: FormatStyle): String =
    format(DateTimeFormatter.ofLocalizedDateTime(dateStyle, timeStyle))
