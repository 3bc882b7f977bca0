package de.tortanix.analytics

import javax.inject.Inject

/**
 * Turns what the user does on a screen into analytics events; features extend it with their own.
 */
open class EventLogger @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
) {
    fun dispatch(event: Event) = analyticsRepository.dispatch(event)

    fun dispatch(type: EventType, params: EventParams? = null) = dispatch(asEvent(type, params))

    fun onClickCancel() = dispatch(EventType.CANCEL)
}
