/*
 * Converts raw API call results, whose failures are ApiError values, into domain Result values
 * that carry de.tortanix.data.Error. Each extension first checks whether a successful response's
 * code is in an accepted list. It then either runs a caller lambda or turns the code into an Error
 * via mapToError. Transport failures go through the same fixed ApiError-to-Error table in every
 * function. The functions differ mainly in what they return on success: a caller-built Result, a
 * wrapped value, or Unit.
 */
package de.tortanix.api

import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.data.Error
import de.tortanix.data.Result

/**
 * The success side carries the parsed response; the failure side is always an ApiError from the
 * API layer.
 */
typealias ApiResult<SUCCESS> = Result<SUCCESS, ApiError>

/**
 * Like map, but the caller also controls how rejected codes become errors. onFailure gets the
 * response body when one exists, and null when only an ApiError.Code came back. For example, a
 * Success whose code is outside codes yields Failure(onFailure(body, body.code)).
 */
fun <T : ApiResponseDto, R> ApiResult<T>.foldByCode(
    codes: List<CodeDto> = CodeDto.successCodes,
    onSuccess: (T) -> Result<R, Error>,
    onFailure: (T?, CodeDto) -> Error = { _, code -> mapToError(code) },
): Result<R, Error> {

    return when (this) {

        is Result.Success -> {

            val data = value

            if (data.isSuccessful(codes)) {

                onSuccess(data)

            } else {

                Result.Failure(

                    onFailure(
                        data,
                        data.code
                    )
                )
            }
        }

        is Result.Failure -> {

            // Fixed translation: both Unauthorized and ResetRequired become Error.Unauthorized, so
            // callers cannot tell them apart. Only ApiError.Code reaches onFailure, and it passes
            // null because there is no body.
            val error = when (error) {

                is ApiError.Exception ->
                    Error.Failure

                is ApiError.ConnectionError ->
                    Error.Network.ConnectionFailed

                is ApiError.Unauthorized ->
                    Error.Unauthorized

                is ApiError.ResetRequired ->
                    Error.Unauthorized

                is ApiError.BadRequest ->
                    Error.Data.BadRequest

                is ApiError.BadResponse ->
                    Error.Network.ServerError

                is ApiError.Code ->
                    onFailure(null, (error as ApiError.Code).code)
            }

            // Transport and code failures both end as Failure with the translated Error, never as
            // Success.
            Result.Failure(error)
        }
    }
}

/**
 * Maps this Result to a Result<R, de.tortanix.data.Error>.
 *
 * If this Result is a Success and the success code is in the provided [codes] list, then the [transform] function is called
 * with the data from this Success Result. Otherwise, a Failure Result is returned.
 */
fun <T : ApiResponseDto, R> ApiResult<T>.map(
    codes: List<CodeDto> = CodeDto.entries.toList(),
    transform: (T) -> Result<R, Error>
): Result<R, Error> {
    // Unlike the other functions, codes defaults to every CodeDto entry. Which responses reach
    // transform therefore depends on how isSuccessful treats that full list.
    return when (this) {
        is Result.Success -> {
            val data = value
            return if (data.isSuccessful(codes)) {
                transform(data)
            }
            else {
                Result.Failure(mapToError(data.code))
            }
        }

        is Result.Failure -> {
            val error = when(error) {
                is ApiError.Exception -> Error.Failure
                is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                is ApiError.Unauthorized -> Error.Unauthorized
                is ApiError.ResetRequired -> Error.Unauthorized
                is ApiError.BadRequest -> Error.Data.BadRequest
                is ApiError.BadResponse -> Error.Network.ServerError
                is ApiError.Code -> mapToError(error.code)
            }
            Result.Failure(error)
        }
    }
}

/**
 * Maps this Result to a Result<R, de.tortanix.data.Error>.
 *
 * If this Result is a Success and the success code is in the provided [codes] list, then the [transform] function is called
 * with the data from this Success Result. Otherwise, a Failure Result is returned.
 */
fun <T : ApiResponseDto, R> ApiResult<T>.mapIfSuccess(
    codes: List<CodeDto> = CodeDto.successCodes,
    transform: (T) -> R
): Result<R, Error> {
    return when (this) {
        is Result.Success -> {
            val data = value
            return if (data.isSuccessful(codes)) {
                // transform cannot fail here, so its value is always wrapped in Success.
                Result.Success(transform(data))
            }
            else {
                Result.Failure(mapToError(data.code))
            }
        }

        is Result.Failure -> {
            val error = when(error) {
                is ApiError.Exception -> Error.Failure
                is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                is ApiError.Unauthorized -> Error.Unauthorized
                is ApiError.ResetRequired -> Error.Unauthorized
                is ApiError.BadRequest -> Error.Data.BadRequest
                is ApiError.BadResponse -> Error.Network.ServerError
                is ApiError.Code -> mapToError(error.code)
            }
            Result.Failure(error)
        }
    }
}

/**
 * Used to map the result of an API call to a de.tortanix.data.Result.
 */
fun <T : ApiResponseDto> ApiResult<T>.mapToResult(codes: List<CodeDto> = CodeDto.successCodes): Result<Unit, Error> {
    return when (this) {
        is Result.Success -> {
            val data = value
            // The body is discarded; only whether the code was accepted matters.
            return if (data.isSuccessful(codes)) {
                Result.Success(Unit)
            }
            else {
                Result.Failure(mapToError(data.code))
            }
        }

        is Result.Failure -> {
            val error = when(error) {
                is ApiError.Exception -> Error.Failure
                is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                is ApiError.Unauthorized -> Error.Unauthorized
                is ApiError.ResetRequired -> Error.Unauthorized
                is ApiError.BadRequest -> Error.Data.BadRequest
                is ApiError.BadResponse -> Error.Network.ServerError
                is ApiError.Code -> mapToError(error.code)
            }
            Result.Failure(error)
        }
    }
}
