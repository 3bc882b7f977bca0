/*
 * Converts the raw API result of an account deletion call into a domain result. Unlike activation,
 * it uses its own success list. A body code asking for a security answer becomes an error that
 * carries the server's security question, so the caller can show it. Transport errors map the same
 * way as in ActivateAccountDtoMapper, with ResetRequired reported as Unauthorized.
 */
package de.tortanix.user.data.mapper.account

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.user.dto.DeleteAccountResponseDto
import de.tortanix.user.domain.model.contract.AccountContracts

internal object DeleteAccountDtoMapper {

    fun Result<DeleteAccountResponseDto, ApiError>.mapToResult(): Result<AccountContracts.Delete.Success, Error> {
        // A response carrying ALREADY_SUCCESS is treated like SUCCESS and yields Delete.Success
        // rather than an error.
        val successCodes = listOf(CodeDto.SUCCESS, CodeDto.ALREADY_SUCCESS)
        return when (this) {
            is Result.Success -> when {
                value.isSuccessful(successCodes) -> Result.Success(
                    value = AccountContracts.Delete.Success
                )

                else -> when (value.code) {
                    // A rejected answer maps to IncorrectAnswer instead of going through the
                    // generic code mapping.
                    CodeDto.INVALID_SECURITY_ANSWER -> Result.Failure(
                        error = AccountContracts.Delete.Error.IncorrectAnswer
                    )

                    // Without a security question from the server, the answer cannot be requested
                    CodeDto.SECURITY_ANSWER_REQUIRED -> Result.Failure(
                        error = value.securityQuestion
                            ?.let { AccountContracts.Delete.Error.SecurityAnswerRequired(it) }
                            ?: Error.Failure
                    )

                    else -> Result.Failure(mapToError(value.code))
                }
            }

            is Result.Failure -> when (error) {
                is ApiError.Exception -> Result.Failure(error = Error.Failure)
                is ApiError.Unauthorized -> Result.Failure(error = Error.Unauthorized)
                is ApiError.ResetRequired -> Result.Failure(error = Error.Unauthorized)
                is ApiError.ConnectionError -> Result.Failure(error = Error.Network.ConnectionFailed)
                is ApiError.BadRequest -> Result.Failure(error = Error.Data.BadRequest)
                is ApiError.BadResponse -> Result.Failure(error = Error.Network.ServerError)

                is ApiError.Code -> when ((error as ApiError.Code).code) {
                    CodeDto.INVALID_SECURITY_ANSWER -> Result.Failure(
                        AccountContracts.Delete.Error.IncorrectAnswer
                    )

                    // This path has no response body, so there is no security question to attach.
                    // SECURITY_ANSWER_REQUIRED therefore becomes the generic Error.Failure, unlike
                    // the body path above.
                    CodeDto.SECURITY_ANSWER_REQUIRED -> Result.Failure(Error.Failure)

                    else -> Result.Failure(
                        mapToError((error as ApiError.Code).code)
                    )
                }
            }
        }
    }
}
