/*
 * Formats a Duration as minutes and seconds, and a LocalDateTime with medium date and time styles,
 * both as UiText.
 */
package de.tortanix.wallet.feature.checkout.util

import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toString
import de.tortanix.ui.text.toUiText
import java.time.LocalDateTime
import java.time.format.FormatStyle
import kotlin.time.Duration

fun Duration.asCountdownText(): UiText {
    // Minutes are not capped at 60, so 125 seconds gives "2:05".
    val minutes = inWholeMinutes.toString()
    // Only the seconds within the current minute
    val seconds = (inWholeSeconds % 60).toString().padStart(2, '0')
    return "$minutes:$seconds".toUiText()
}

fun LocalDateTime.asTimestampText(): UiText {
    return toString(FormatStyle.MEDIUM, FormatStyle.MEDIUM).toUiText()
}
