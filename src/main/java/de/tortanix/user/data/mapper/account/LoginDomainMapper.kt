/*
 * Builds the login request DTO from either kind of domain login request, a token or a username and
 * password. Each branch sends one kind of credential and leaves the other fields null.
 */
package de.tortanix.user.data.mapper.account

import de.tortanix.api.internal.security.SecretGenerator
import de.tortanix.user.data.api.user.dto.LoginRequestDto
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.model.contract.AuthContracts.Login.Request.CredentialsRequest
import de.tortanix.user.domain.model.contract.AuthContracts.Login.Request.TokenRequest

internal object LoginDomainMapper {

    fun AuthContracts.Login.Request.mapToDto(): LoginRequestDto = when (this) {
        is TokenRequest -> this.mapToDto()
        is CredentialsRequest -> this.mapToDto()
    }

    /**
     * Both branches call SecretGenerator.generate() to fill desiredSecret when the DTO is built,
     * so the value is not held on the domain request.
     */
    fun TokenRequest.mapToDto(): LoginRequestDto = LoginRequestDto(
        username = null,
        password = null,
        token = this.token,
        desiredSecret = SecretGenerator.generate()
    )

    fun CredentialsRequest.mapToDto(): LoginRequestDto = LoginRequestDto(
        username = this.username,
        password = this.password,
        token = null,
        desiredSecret = SecretGenerator.generate()
    )
}
