/*
 * Request body that sends the push id under the JSON key push_id.
 */
package de.tortanix.push.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

class PushIdRequestDto(
    @SerializedName("push_id") val pushId: String,
) : ApiRequestDto()
