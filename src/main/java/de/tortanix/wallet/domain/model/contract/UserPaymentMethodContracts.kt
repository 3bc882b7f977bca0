package de.tortanix.wallet.domain.model.contract

import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.whitelabel.domain.model.Address

object UserPaymentMethodContracts {

    object AddPaymentMethod {
        /**
         * [code] names the supported payment method that is added.
         */
        interface Request {
            val code: String
            val type: PaymentMethodType
        }

        data class Success(val paymentMethod: UserPaymentMethod)

        object Error {
            /**
             * The server corrected the billing address; the customer is asked to apply [address].
             */
            data class AddressCorrected(val address: Address) : de.tortanix.data.Error()
        }
    }

    object DeletePaymentMethod {
        data class Request(val id: String)

        object Success
    }

    object UpdatePaymentMethod {
        data class Request(val id: String, val name: String)

        data class Success(val paymentMethod: UserPaymentMethod)
    }
}
