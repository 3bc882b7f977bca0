/*
 * Request and success types for changing the mobile number and confirming the new number with a
 * code.
 */
package de.tortanix.user.domain.model.contract

object MobileContracts {

    object UpdateMobile {
        data class Request(val mobileNumber: String)
        object Success
    }

    object ConfirmMobile {
        data class Request(val code: String)
        object Success
    }
}
