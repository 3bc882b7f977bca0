package de.tortanix.ui.text

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The date in the medium style of the default locale, e.g. "Jan 5, 1990".
 */
fun LocalDate.getDisplayText(): UiText =
    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)).toUiText()
