package de.tortanix.wallet.feature.checkout

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import javax.inject.Inject

class CodeEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onTimeout() = dispatch(Event(TIMEOUT))

    private companion object {
        const val TIMEOUT = "code_timeout"
    }
}
