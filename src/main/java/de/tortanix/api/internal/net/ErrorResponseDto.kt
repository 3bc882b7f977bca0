package de.tortanix.api.internal.net

import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.ApiResponseDto

/**
 * A response that carries only its code and error messages.
 */
class ErrorResponseDto(code: CodeDto?, errors: List<String>?) : ApiResponseDto(code, errors)
