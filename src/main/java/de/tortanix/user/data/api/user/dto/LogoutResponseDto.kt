package de.tortanix.user.data.api.user.dto

import de.tortanix.api.dto.response.ApiResponseDto

/**
 * The response to a logout.
 */
class LogoutResponseDto : ApiResponseDto()
