/*
 * Update response with no fields beyond ApiResponseDto.
 */
package de.tortanix.user.data.api.email.dto

import de.tortanix.api.dto.response.ApiResponseDto

class UpdateEmailResponseDto : ApiResponseDto()
