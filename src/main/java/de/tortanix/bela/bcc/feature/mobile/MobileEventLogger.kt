/*
 * Sends the two analytics events of the mobile number flow through the EventLogger base, each as
 * an Event with a fixed name and no parameters.
 */
package de.tortanix.bela.bcc.feature.mobile

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import javax.inject.Inject

class MobileEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onMobileCode() = dispatch(Event(MOBILE_CODE))

    fun onAddMobileNumber() = dispatch(Event(ADD_MOBILE_NUMBER))

    private companion object {
        const val MOBILE_CODE = "bcc_mobile_code"
        const val ADD_MOBILE_NUMBER = "bcc_add_mobile_number"
    }
}
