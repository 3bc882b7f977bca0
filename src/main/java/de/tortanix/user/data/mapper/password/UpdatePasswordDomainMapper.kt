/*
 * Builds the server's request body for a password change from the domain request, copying the old
 * and the new password unchanged.
 */
package de.tortanix.user.data.mapper.password

import de.tortanix.user.data.api.password.dto.UpdatePasswordRequestDto
import de.tortanix.user.domain.model.contract.PasswordContracts

internal object UpdatePasswordDomainMapper {

    fun mapToDto(request: PasswordContracts.UpdatePassword.Request): UpdatePasswordRequestDto =
        UpdatePasswordRequestDto(oldPassword = request.oldPassword, newPassword = request.newPassword)
}
