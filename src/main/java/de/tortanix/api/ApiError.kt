/*
 * Models API failures as ApiError variants and translates them into the app's domain Error. A
 * Throwable becomes an ApiError, and an ApiError becomes an Error; the Code variant is handed to a
 * mapper the caller can replace, which defaults to the CodeDto mapping. isUpdateRequired and
 * isResetRequired pick out the codes that need app-wide handling.
 */
package de.tortanix.api

import de.tortanix.api.dto.CodeDto
import de.tortanix.api.validation.anyOf
import de.tortanix.data.Error
import java.io.IOException

sealed class ApiError {
    data class Code(val code: CodeDto) : ApiError()
    data class ConnectionError(val message: String) : ApiError()
    data class Exception(val throwable: Throwable) : ApiError()
    data class Unauthorized(val message: String) : ApiError()
    data class ResetRequired(val message: String) : ApiError()
    data class BadRequest(val message: String) : ApiError()
    data class BadResponse(val message: String) : ApiError()
}

/**
 * True only for the Code variant with UPDATE_REQUIRED or APP_ACCESS_FORBIDDEN, which both map to
 * the same IllegalState error below.
 */
fun ApiError.isUpdateRequired(): Boolean =
    this is ApiError.Code && anyOf(code, CodeDto.UPDATE_REQUIRED, CodeDto.APP_ACCESS_FORBIDDEN)

/** The vault's answer when the server refused the token refresh. */
internal const val REFRESH_TOKEN_FAILED = "Refresh token failed."

/**
 * The Code variant with a reset code, or the vault's ResetRequired for a refused token refresh;
 * its other ResetRequired values (e.g. no device secret before a login) return false here.
 */
fun ApiError.isResetRequired(): Boolean = this == ApiError.ResetRequired(REFRESH_TOKEN_FAILED) || this is ApiError.Code && anyOf(
    code, CodeDto.INVALID_REFRESH_TOKEN, CodeDto.RESET_REQUIRED
)

/**
 * IO failures count as connection errors, with an empty message if the exception has none; any
 * other throwable is wrapped unchanged.
 */
fun Throwable.mapToError(): ApiError = if (this is IOException) ApiError.ConnectionError(this.message ?: "")
else ApiError.Exception(this)

/**
 * Passing onCode lets a caller map some codes differently; ResetRequired and Unauthorized both end
 * as Error.Unauthorized.
 */
fun ApiError.mapToError(onCode: (CodeDto) -> Error = { it.mapToError() }): Error = when (this) {
    is ApiError.Exception -> Error.Failure
    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
    is ApiError.Unauthorized -> Error.Unauthorized
    is ApiError.ResetRequired -> Error.Unauthorized

    is ApiError.BadRequest -> Error.Data.BadRequest
    is ApiError.BadResponse -> Error.Network.ServerError
    is ApiError.Code -> onCode(code)
}

/**
 * Codes not listed, for example INVALID_REFRESH_TOKEN, fall through to Error.Failure.
 */
fun CodeDto.mapToError(): Error = when (this) {
    CodeDto.ERROR -> Error.Network.ServerError
    CodeDto.FORBIDDEN -> Error.Unauthorized
    CodeDto.UPDATE_REQUIRED -> Error.IllegalState("Invalid app version")

    CodeDto.BAD_REQUEST -> Error.Data.BadRequest
    CodeDto.BAD_REQUEST_VALIDATION_FAILED -> Error.Data.BadRequest

    CodeDto.RESET_REQUIRED -> Error.Unauthorized
    CodeDto.APP_ACCESS_FORBIDDEN -> Error.IllegalState("Invalid app version")
    else -> Error.Failure
}

/**
 * The JVM name keeps this function apart from the CodeDto extension above, which compiles to the
 * same name with a single CodeDto parameter.
 */
@JvmName("mapCodeToError")
fun mapToError(code: CodeDto): Error = code.mapToError()
