package de.tortanix.api.dto.response

import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.DataTransferObject

fun ApiResponseDto.isSuccessful(codes: List<CodeDto>): Boolean = code in codes

/**
 * Wraps a bare list body in a successful list response.
 */
fun <T : DataTransferObject> asListResponse(items: List<T>): ListResponseDto<T> =
    ListResponseDto(CodeDto.SUCCESS, items.toMutableList())
