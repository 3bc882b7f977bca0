/*
 * Update response with no fields of its own.
 */
package de.tortanix.user.data.api.notification.dto

import de.tortanix.api.dto.response.ApiResponseDto

class UpdateNotificationResponseDto : ApiResponseDto()
