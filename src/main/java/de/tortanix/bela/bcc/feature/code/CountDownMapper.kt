package de.tortanix.bela.bcc.feature.code

import de.tortanix.bela.bcc.feature.R
import de.tortanix.ui.text.toUiText
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The time left in the current time step of the code, so that a new code is fetched when the step
 * changes.
 */
internal fun getRemainingTimeStepSeconds(): Duration {
    val step = CountDownContract.totalDuration.inWholeMilliseconds
    return (step - System.currentTimeMillis() % step).milliseconds
}

/**
 * The seconds left and the share of the step left; the last seconds are shown in the error colour.
 */
internal fun toCountDown(timeLeft: Duration): CountDownContract.State? {
    if (timeLeft.isNegative()) return null
    val seconds = ceil(timeLeft.inWholeMilliseconds / 1000.0).toInt()
    val progress = (timeLeft.inWholeMilliseconds * 100 / CountDownContract.totalDuration.inWholeMilliseconds).toInt()
    val isCritical = timeLeft <= CountDownContract.criticalDuration
    return CountDownContract.State(
        text = R.string.bbc_seconds_x.toUiText(seconds),
        progress = progress.coerceIn(0, 100),
        foregroundColor = if (isCritical) R.color.error else R.color.primary,
        backgroundColor = R.color.indicator_inactive,
    )
}
