/*
 * Request, settings, error and result types for adding and activating a SEPA payment method. The
 * add request fits the shared add-payment-method request, so it goes through the repository's
 * common add call. It can also turn itself into an account update request.
 */
package de.tortanix.wallet.domain.model.contract

import de.tortanix.user.domain.model.User
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.wallet.domain.model.CardHolder
import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.model.SupportedSepa
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.whitelabel.domain.model.Address

object UserSepaContracts {

    object AddSepa {
        /**
         * With [updateAddress] the account holder's name, date of birth and address also become
         * the customer's profile.
         */
        data class Request(
            override val code: String,
            val nameOfBank: String,
            val iban: String,
            val bic: String?,
            val accountHolder: CardHolder,
            val billingAddress: Address,
            val updateAddress: Boolean,
        ) : UserPaymentMethodContracts.AddPaymentMethod.Request {
            /**
             * A getter, so the SEPA type never appears among the constructor values.
             */
            override val type: PaymentMethodType get() = PaymentMethodType.SEPA

            /**
             * Builds a profile update from the account holder and the billing address. title is
             * always null, and the holder's email, phone numbers and nationality are not carried
             * over.
             */
            fun toUpdateUserRequest(): AccountContracts.Update.Request = AccountContracts.Update.Request(
                salutation = accountHolder.salutation,
                title = null,
                firstName = accountHolder.firstName,
                lastName = accountHolder.lastName,
                dateOfBirth = accountHolder.dateOfBirth,
                address = billingAddress,
            )
        }

        /**
         * Pairs the supported SEPA method with the user the form is filled in for.
         */
        data class Settings(val method: SupportedSepa, val user: User)

        object Error {
            object CreditRatingFailed : de.tortanix.data.Error()
        }
    }

    object ActivateSepa {
        /**
         * id names the stored payment method to activate.
         */
        data class Request(val id: String)

        data class Success(val sepa: UserPaymentMethod)
    }
}
