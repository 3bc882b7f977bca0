/*
 * Turns failures into ApiError. Response.asError reads a failed HTTP response, while
 * asErrorResponseDto and asCodeError turn a decoded DTO that has a code into ApiError.Code.
 */
package de.tortanix.api.internal.net

import de.tortanix.api.ApiError
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.api.internal.io.JsonConverter
import de.tortanix.api.internal.io.isJson
import okhttp3.Response

/**
 * A coded body of a failed response wins over its HTTP status.
 */
fun Response.asError(): ApiError {
    // The body is read only when it is declared as JSON. Parse failures, other content types and
    // bodies without a code all leave errorResponse null.
    val errorResponse = body?.takeIf { it.contentType()?.isJson() == true }
        ?.let { runCatching { JsonConverter().getResponseBody(it.bytes(), ErrorResponseDto::class.java) as? ErrorResponseDto }.getOrNull() }
        ?.takeIf { it.hasCode() }
    // Builds text such as "HTTP 404: Not Found"; an empty status message is replaced by the body's
    // joined errors.
    val text = "HTTP $code: ${message.ifEmpty { errorResponse?.errors?.joinToString() ?: "" }}"
    return when {
        errorResponse != null -> errorResponse.asCodeError()
        // 401 and 403 are unauthorized, other 4xx codes are bad requests, and anything else, 5xx
        // included, is a bad response.
        code == 401 || code == 403 -> ApiError.Unauthorized(text)
        code in 400..499 -> ApiError.BadRequest(text)
        else -> ApiError.BadResponse(text)
    }
}

/**
 * Null when even the code is missing.
 */
fun ApiResponseDto.asErrorResponseDto(): ErrorResponseDto? =
    takeIf { it.hasCode() }?.let { ErrorResponseDto(it.code, it.errors) }

fun ErrorResponseDto.asCodeError(): ApiError = ApiError.Code(code)

/**
 * A code getter that throws counts as no code.
 */
private fun ApiResponseDto.hasCode(): Boolean = runCatching { code }.isSuccess
