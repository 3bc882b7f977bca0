package de.tortanix.user.data.mapper.password

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.foldByCode
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.password.dto.UpdatePasswordResponseDto
import de.tortanix.user.domain.model.contract.PasswordContracts

internal object UpdatePasswordDtoMapper {

    /**
     * FORBIDDEN in the answer's body is a wrong current password, not a lost session, so it is
     * the form's own error and the form stays open.
     */
    fun mapToResult(result: Result<UpdatePasswordResponseDto, ApiError>): Result<PasswordContracts.UpdatePassword.Success, Error> =
        result.foldByCode(
            onSuccess = { Result.Success(PasswordContracts.UpdatePassword.Success) },
            onFailure = { dto, code -> if (dto != null && code == CodeDto.FORBIDDEN) Error.Data.ValidationFailed else mapToError(code) }
        )
}
