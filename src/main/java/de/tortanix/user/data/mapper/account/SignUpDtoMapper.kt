/*
 * Turns the raw sign-up API result into the domain sign-up result. A body with a success code
 * yields its email and expiration date. Pending registration, a taken username and a taken mobile
 * number get their own sign-up errors. Other codes go through mapToError. Transport failures
 * become generic network, authorization or data errors.
 */
package de.tortanix.user.data.mapper.account

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.user.dto.SignUpResponseDto
import de.tortanix.user.domain.model.contract.AccountContracts

object SignUpDtoMapper {

    fun Result<SignUpResponseDto, ApiError>.mapToResult(): Result<AccountContracts.SignUp.Success, Error> {
        val successCodes = CodeDto.successCodes
        return when (this) {
            is Result.Success -> {
                val dto = value
                if (dto.isSuccessful(successCodes)) {
                    // Unlike login, nothing in the body is checked for null before success is
                    // returned.
                    Result.Success(AccountContracts.SignUp.Success(dto.email, dto.expirationDate))
                } else {
                    val code: CodeDto = dto.code
                    when (code) {
                        // A pending registration counts as a failure here, even though the request
                        // reached the server.
                        CodeDto.REGISTRATION_PENDING -> Result.Failure(AccountContracts.SignUp.Error.Pending)
                        CodeDto.USERNAME_ALREADY_EXISTS -> Result.Failure(AccountContracts.SignUp.Error.UsernameAlreadyTaken)
                        CodeDto.MOBILE_NUMBER_ALREADY_EXISTS -> Result.Failure(AccountContracts.SignUp.Error.MobileAlreadyTaken)
                        else -> Result.Failure(code.mapToError())
                    }
                }
            }
            is Result.Failure -> when (val apiError = error) {
                is ApiError.Exception -> Result.Failure(Error.Failure)
                is ApiError.ConnectionError -> Result.Failure(Error.Network.ConnectionFailed)
                is ApiError.Code -> when (apiError.code) {
                    // These three cases repeat the body-code branch. For example,
                    // USERNAME_ALREADY_EXISTS yields UsernameAlreadyTaken whether it comes in a
                    // body or as an ApiError.Code.
                    CodeDto.REGISTRATION_PENDING -> Result.Failure(AccountContracts.SignUp.Error.Pending)
                    CodeDto.USERNAME_ALREADY_EXISTS -> Result.Failure(AccountContracts.SignUp.Error.UsernameAlreadyTaken)
                    CodeDto.MOBILE_NUMBER_ALREADY_EXISTS -> Result.Failure(AccountContracts.SignUp.Error.MobileAlreadyTaken)
                    else -> Result.Failure(apiError.code.mapToError())
                }
                is ApiError.Unauthorized -> Result.Failure(Error.Unauthorized)
                is ApiError.ResetRequired -> Result.Failure(Error.Unauthorized)
                is ApiError.BadRequest -> Result.Failure(Error.Data.BadRequest)
                is ApiError.BadResponse -> Result.Failure(Error.Network.ServerError)
            }
        }
    }
}
