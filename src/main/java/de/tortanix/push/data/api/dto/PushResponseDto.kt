/*
 * Create-push response; the id is nullable at type level, so SubscriptionDtoMapper null-checks it
 * before use.
 */
package de.tortanix.push.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Required

class PushResponseDto(
    @SerializedName("id") @Required val id: String?,
) : ApiResponseDto()
