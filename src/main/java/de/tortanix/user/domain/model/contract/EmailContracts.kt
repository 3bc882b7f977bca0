/*
 * Request and success types for changing the email address and confirming the change with a code.
 */
package de.tortanix.user.domain.model.contract

object EmailContracts {

    object UpdateEmail {
        data class Request(val email: String)
        object Success
    }

    object ConfirmEmail {
        data class Request(val code: String)
        object Success
    }
}
