/*
 * Request and success types for removing a device, either by id alone or by id with a token.
 */
package de.tortanix.user.domain.model.contract

object DeviceContracts {

    object DeleteDevice {
        data class Request(val id: String)
        data class TokenRequest(val id: String, val token: String)
        object Success
    }
}
