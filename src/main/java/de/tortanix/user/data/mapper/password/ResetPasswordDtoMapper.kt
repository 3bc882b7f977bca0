/*
 * Maps the server's answer to a password reset into a domain result. Two failure codes become the
 * reset's own errors, and all other codes go through the shared mapToError.
 */
package de.tortanix.user.data.mapper.password

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.foldByCode
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.password.dto.ResetPasswordResponseDto
import de.tortanix.user.domain.model.contract.PasswordContracts

internal object ResetPasswordDtoMapper {

    /**
     * A required security answer comes back with the question to ask; without a question it is a plain failure.
     */
    fun mapToResult(result: Result<ResetPasswordResponseDto, ApiError>): Result<PasswordContracts.ResetPassword.Success, Error> =
        result.foldByCode(
            onSuccess = { Result.Success(PasswordContracts.ResetPassword.Success) },
            onFailure = { dto, code ->
                when (code) {
                    // dto is nullable, so a failure with no body ends in Error.Failure just as a
                    // body without a question does.
                    CodeDto.SECURITY_ANSWER_REQUIRED -> dto?.securityQuestion
                        ?.let { PasswordContracts.ResetPassword.Error.SecurityAnswerRequired(it) }
                        ?: Error.Failure
                    // A wrong answer gets a distinct error here; every other code, including
                    // unknown ones, falls to mapToError.
                    CodeDto.INVALID_SECURITY_ANSWER -> PasswordContracts.ResetPassword.Error.IncorrectAnswer
                    else -> mapToError(code)
                }
            }
        )
}
