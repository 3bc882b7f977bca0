/*
 * Converts the raw API result of an account activation call into a domain result. A response body
 * is checked against the shared success codes and yields the activated username. Otherwise its
 * code, or the code of an ApiError.Code failure, is matched against the three activation errors
 * before falling back to the generic code mapping. Transport errors map to the shared Error types,
 * with ResetRequired reported as Unauthorized.
 */
package de.tortanix.user.data.mapper.account

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.user.dto.ActivateAccountResponseDto
import de.tortanix.user.domain.model.contract.AccountContracts

internal object ActivateAccountDtoMapper {

    fun Result<ActivateAccountResponseDto, ApiError>.mapToResult(): Result<AccountContracts.Activate.Success, Error> =
        when (this) {
            is Result.Success -> when {
                // A call can come back as Result.Success and still carry a non-success code, so
                // the body code decides the outcome, not the outer Result.
                value.isSuccessful(CodeDto.successCodes) -> Result.Success(
                    AccountContracts.Activate.Success(
                        username = value.username
                    )
                )

                else -> when (value.code) {
                    CodeDto.ALREADY_SUCCESS -> Result.Failure(AccountContracts.Activate.Error.AlreadyActivated)
                    CodeDto.INVALID_CODE -> Result.Failure(AccountContracts.Activate.Error.InvalidCode)
                    CodeDto.CODE_EXPIRED -> Result.Failure(AccountContracts.Activate.Error.CodeExpired)
                    else -> Result.Failure(mapToError(value.code))
                }
            }

            is Result.Failure -> when (error) {
                is ApiError.Exception -> Result.Failure(Error.Failure)
                is ApiError.Unauthorized -> Result.Failure(Error.Unauthorized)
                is ApiError.ResetRequired -> Result.Failure(Error.Unauthorized)
                is ApiError.ConnectionError -> Result.Failure(Error.Network.ConnectionFailed)
                is ApiError.BadRequest -> Result.Failure(Error.Data.BadRequest)
                is ApiError.BadResponse -> Result.Failure(Error.Network.ServerError)

                is ApiError.Code -> when ((error as ApiError.Code).code) {
                    // The same three codes are matched again because they can arrive as an
                    // ApiError.Code failure instead of inside a response body. Keep both lists in
                    // step when adding a code.
                    CodeDto.ALREADY_SUCCESS -> Result.Failure(AccountContracts.Activate.Error.AlreadyActivated)
                    CodeDto.INVALID_CODE -> Result.Failure(AccountContracts.Activate.Error.InvalidCode)
                    CodeDto.CODE_EXPIRED -> Result.Failure(AccountContracts.Activate.Error.CodeExpired)
                    else -> Result.Failure(mapToError((error as ApiError.Code).code))
                }
            }
        }
}
