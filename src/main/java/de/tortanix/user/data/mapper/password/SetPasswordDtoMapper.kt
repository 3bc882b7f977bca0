/*
 * Converts the server's answer to setting a password into a domain result. The body is dropped on
 * success, since Success holds no data.
 */
package de.tortanix.user.data.mapper.password

import de.tortanix.api.ApiError
import de.tortanix.api.mapIfSuccess
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.password.dto.SetPasswordResponseDto
import de.tortanix.user.domain.model.contract.PasswordContracts

internal object SetPasswordDtoMapper {

    fun mapToResult(result: Result<SetPasswordResponseDto, ApiError>): Result<PasswordContracts.SetPassword.Success, Error> =
        result.mapIfSuccess { PasswordContracts.SetPassword.Success }
}
