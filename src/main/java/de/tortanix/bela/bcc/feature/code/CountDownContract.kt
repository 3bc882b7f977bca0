/*
 * Holds the countdown's total and critical durations and the state setState draws.
 */
package de.tortanix.bela.bcc.feature.code

import de.tortanix.ui.text.UiText

import kotlin.time.Duration.Companion.seconds

internal object CountDownContract {

    internal val totalDuration = 30.seconds
    internal val criticalDuration = 5.seconds

    /**
     * progress is passed with both colors to setProgress.
     */
    data class State(
        val text: UiText,
        val progress: Int,
        val foregroundColor: Int,
        val backgroundColor: Int
    )
}
