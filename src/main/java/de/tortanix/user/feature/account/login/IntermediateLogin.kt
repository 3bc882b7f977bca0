/*
 * Pairs a login request with its device-count-exceeded error and exposes that error's token.
 */
package de.tortanix.user.feature.account.login

import de.tortanix.user.domain.model.contract.AuthContracts

data class IntermediateLogin(private val request: AuthContracts.Login.Request, private val response: AuthContracts.Login.Error.DeviceCountExceeded) {

    val token = response.token
}
