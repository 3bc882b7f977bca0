/*
 * Requests and results for the password flows. A reset first sends no security answer and may fail
 * with SecurityAnswerRequired, which carries the question to ask, or with IncorrectAnswer. Both
 * are Error subtypes, so they come back as Outcome failures.
 */
package de.tortanix.user.domain.model.contract

object PasswordContracts {

    object ResetPassword {
        data class Request(val email: String, val securityAnswer: String? = null)
        object Success
        object Error {
            data class SecurityAnswerRequired(val securityQuestion: String) : de.tortanix.data.Error()
            object IncorrectAnswer : de.tortanix.data.Error()
        }
    }

    object SetPassword {
        data class Request(val code: String, val password: String)
        object Success
    }

    object UpdatePassword {
        data class Request(val oldPassword: String, val newPassword: String)
        object Success
    }
}
