/*
 * Response type of a device deletion, with no fields beyond ApiResponseDto.
 */
package de.tortanix.user.data.api.device.dto

import de.tortanix.api.dto.response.ApiResponseDto

class DeleteDeviceResponseDto : ApiResponseDto()
