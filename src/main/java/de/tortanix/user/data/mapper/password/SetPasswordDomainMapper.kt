/*
 * Builds the server's request body for setting a new password from the domain request, passing the
 * code and the password unchanged.
 */
package de.tortanix.user.data.mapper.password

import de.tortanix.user.data.api.password.dto.SetPasswordRequestDto
import de.tortanix.user.domain.model.contract.PasswordContracts

internal object SetPasswordDomainMapper {

    fun mapToDto(request: PasswordContracts.SetPassword.Request): SetPasswordRequestDto =
        SetPasswordRequestDto(code = request.code, password = request.password)
}
