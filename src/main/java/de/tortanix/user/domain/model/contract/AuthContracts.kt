/*
 * Request, success and error types for login, logout and the token used after a refused login.
 */
package de.tortanix.user.domain.model.contract

import de.tortanix.data.Error
import de.tortanix.user.domain.model.User
import java.time.LocalDateTime

object AuthContracts {

    object Login {
        /**
         * Sealed, so a when over a login request must handle both the token form and the
         * credentials form.
         */
        sealed class Request {
            data class TokenRequest(val token: String) : Request()
            data class CredentialsRequest(val username: String, val password: String) : Request()
        }

        data class Success(val user: User)

        object Error {
            object NotActivated : de.tortanix.data.Error()

            /**
             * The account has no free device slot; [token] allows to list and remove a device.
             */
            data class DeviceCountExceeded(val token: String, val expirationDate: LocalDateTime) : de.tortanix.data.Error()
        }
    }

    object Logout {
        object Success
    }

    object Token {
        /**
         * Carries the token from DeviceCountExceeded into the device calls.
         */
        data class Request(val token: String)
    }
}
