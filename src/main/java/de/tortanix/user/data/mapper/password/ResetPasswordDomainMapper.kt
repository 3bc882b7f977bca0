/*
 * Builds the server's request body for a password reset from the domain request, copying the email
 * and the security answer unchanged.
 */
package de.tortanix.user.data.mapper.password

import de.tortanix.user.data.api.password.dto.ResetPasswordRequestDto
import de.tortanix.user.domain.model.contract.PasswordContracts

internal object ResetPasswordDomainMapper {

    fun mapToDto(request: PasswordContracts.ResetPassword.Request): ResetPasswordRequestDto =
        ResetPasswordRequestDto(email = request.email, securityAnswer = request.securityAnswer)
}
