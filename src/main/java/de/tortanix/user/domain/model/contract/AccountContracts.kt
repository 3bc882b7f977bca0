/*
 * Groups the request, success and error types of the account calls: activation, deletion, sign-up
 * and update. Each error is an object or a data class extending the shared Error, so callers tell
 * the cases apart by type in a when.
 */
package de.tortanix.user.domain.model.contract

import de.tortanix.user.domain.model.Salutation
import de.tortanix.user.domain.model.Title
import de.tortanix.user.domain.model.User
import de.tortanix.whitelabel.domain.model.Address
import java.time.LocalDate
import java.time.LocalDateTime

object AccountContracts {

    /**
     * Activation takes the code alone. The username in Success may be missing.
     */
    object Activate {
        data class Request(val code: String)
        data class Success(val username: String?)
        object Error {
            object AlreadyActivated : de.tortanix.data.Error()
            object InvalidCode : de.tortanix.data.Error()
            object CodeExpired : de.tortanix.data.Error()
        }
    }

    object Delete {
        /**
         * The answer is null when none is given yet.
         */
        data class Request(val securityAnswer: String?)
        object Success
        object Error {
            object IncorrectAnswer : de.tortanix.data.Error()
            /**
             * Carries the question to show when the server demands a security answer before
             * deleting the account.
             */
            data class SecurityAnswerRequired(val question: String) : de.tortanix.data.Error()
        }
    }

    object SignUp {
        /**
         * Only username and password are required. Every other sign-up field may be null.
         */
        data class Request(
            val username: String,
            val password: String,
            val salutation: Salutation?,
            val title: Title?,
            val firstName: String?,
            val lastName: String?,
            val dateOfBirth: LocalDate?,
            val address: Address?,
            val phoneNumber: String?,
            val mobileNumber: String?,
            val securityQuestionId: String?,
            val securityQuestionAnswer: String?,
            val termsId: String?,
        )

        /**
         * Names the email together with an expiration date, which may be missing.
         */
        data class Success(val email: String, val expirationDate: LocalDateTime?)

        object Error {
            object Pending : de.tortanix.data.Error()
            object UsernameAlreadyTaken : de.tortanix.data.Error()
            object MobileAlreadyTaken : de.tortanix.data.Error()
        }
    }

    object Update {
        data class Request(
            val salutation: Salutation?,
            val title: Title?,
            val firstName: String?,
            val lastName: String?,
            val dateOfBirth: LocalDate?,
            val address: Address?,
        )

        /**
         * Returns the user as updated.
         */
        data class Success(val user: User)
    }
}
