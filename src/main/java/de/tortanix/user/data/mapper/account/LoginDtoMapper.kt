/*
 * Turns the raw login API result into the domain login result. A response with a success code and
 * a customer becomes a logged-in user. Error codes and transport errors become login-specific or
 * generic errors. The same codes are checked whether they arrive in a response body or as an
 * ApiError.Code, so REGISTRATION_PENDING always ends as NotActivated.
 */
package de.tortanix.user.data.mapper.account

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.user.dto.LoginResponseDto
import de.tortanix.user.data.mapper.user.UserDtoMapper
import de.tortanix.user.domain.model.contract.AuthContracts

object LoginDtoMapper {

    fun Result<LoginResponseDto, ApiError>.mapToResult(): Result<AuthContracts.Login.Success, Error> {
        // The success codes are read once and handed to isSuccessful, which judges the response
        // body against them.
        val successCodes = CodeDto.successCodes
        return when (this) {
            is Result.Success -> {
                val dto = value
                if (dto.isSuccessful(successCodes)) {
                    // Even with a success code, a missing customer ends the whole function with
                    // Error.Failure instead of a user-less success.
                    val user = dto.customer
                        ?.let { with(UserDtoMapper) { it.mapToUser() } }
                        ?: return Result.Failure(Error.Failure)
                    Result.Success(AuthContracts.Login.Success(user))
                } else when (dto.code) {
                    CodeDto.REGISTRATION_PENDING -> Result.Failure(AuthContracts.Login.Error.NotActivated)
                    // Unlike the ApiError.Code branch, a body exists here, so its token and expiry
                    // can reach the caller.
                    CodeDto.TOO_MANY_DEVICES -> Result.Failure(dto.mapToDeviceCountExceeded())
                    else -> Result.Failure(dto.code.mapToError())
                }
            }
            is Result.Failure -> when (val apiError = error) {
                is ApiError.Exception -> Result.Failure(Error.Failure)
                is ApiError.ConnectionError -> Result.Failure(Error.Network.ConnectionFailed)
                is ApiError.Code -> when (apiError.code) {
                    // Mirrors the body-code branch so that each code gives the same error on both
                    // paths.
                    CodeDto.REGISTRATION_PENDING -> Result.Failure(AuthContracts.Login.Error.NotActivated)
                    // No response body is available here, so no token can be handed on
                    CodeDto.TOO_MANY_DEVICES -> Result.Failure((null as LoginResponseDto?).mapToDeviceCountExceeded())
                    else -> Result.Failure(apiError.code.mapToError())
                }
                is ApiError.Unauthorized -> Result.Failure(Error.Unauthorized)
                is ApiError.ResetRequired -> Result.Failure(Error.Unauthorized)
                is ApiError.BadRequest -> Result.Failure(Error.Data.BadRequest)
                is ApiError.BadResponse -> Result.Failure(Error.Network.ServerError)
            }
        }
    }

    // Falls back to a generic failure when the response carries no token
    private fun LoginResponseDto?.mapToDeviceCountExceeded(): Error {
        return this
            ?.let {
                // This return leaves mapToDeviceCountExceeded itself, because let is inline, so a
                // body without a token yields Error.Failure.
                val token = it.token ?: return Error.Failure
                // Only the access token's string and the body's expiry date are kept for the
                // caller.
                AuthContracts.Login.Error.DeviceCountExceeded(token.accessToken, it.expirationDate)
            }
            ?: Error.Failure
    }
}
