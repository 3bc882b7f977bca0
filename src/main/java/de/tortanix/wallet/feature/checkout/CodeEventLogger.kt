/*
 * Sends analytics events for the payment code screen: switching to barcode or QR code, showing a
 * payment code, and a timeout.
 */
package de.tortanix.wallet.feature.checkout

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import javax.inject.Inject

/**
 * Each function sends one fixed event with no extra values.
 */
class CodeEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun showBarcode() = dispatch(Event(SHOW_BARCODE))

    fun showQrCode() = dispatch(Event(SHOW_QR_CODE))

    fun onPaymentCode() = dispatch(Event(PAYMENT_CODE))

    fun onTimeout() = dispatch(Event(TIMEOUT))

    /**
     * These strings are the event names analytics receives, so renaming one changes what is
     * recorded.
     */
    private companion object {
        const val SHOW_BARCODE = "code_show_barcode"
        const val SHOW_QR_CODE = "code_show_qr_code"
        const val PAYMENT_CODE = "code_payment_code"
        const val TIMEOUT = "code_timeout"
    }
}
