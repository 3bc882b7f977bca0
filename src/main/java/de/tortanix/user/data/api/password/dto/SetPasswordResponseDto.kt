/*
 * Response with no fields beyond ApiResponseDto.
 */
package de.tortanix.user.data.api.password.dto

import de.tortanix.api.dto.response.ApiResponseDto

class SetPasswordResponseDto : ApiResponseDto()
