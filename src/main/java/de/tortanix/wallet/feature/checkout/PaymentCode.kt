/*
 * Groups the request, success and error types for a payment code; a request pairs an optional
 * payment method with OTP settings.
 */
package de.tortanix.wallet.feature.checkout

import de.tortanix.wallet.feature.checkout.util.TotpGenerator
import java.time.OffsetDateTime
import de.tortanix.data.Error as DataError

object PaymentCode {

    data class Request(
        val paymentMethodId: String?,
        val otpRequest: TotpGenerator.Request,
    )

    data class Success(val code: String)

    sealed class Error : DataError() {
        data class LimitExceeded(val expirationDate: OffsetDateTime) : Error()
    }
}
