package de.tortanix.user.data.mapper.password

import de.tortanix.api.ApiError
import de.tortanix.api.mapIfSuccess
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.password.dto.UpdatePasswordResponseDto
import de.tortanix.user.domain.model.contract.PasswordContracts

internal object UpdatePasswordDtoMapper {

    fun mapToResult(result: Result<UpdatePasswordResponseDto, ApiError>): Result<PasswordContracts.UpdatePassword.Success, Error> =
        result.mapIfSuccess { PasswordContracts.UpdatePassword.Success }
}
