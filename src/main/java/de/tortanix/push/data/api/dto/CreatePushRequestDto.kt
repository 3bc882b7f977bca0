/*
 * Request body for creating a push registration; Gson writes the token under the "token" key.
 */
package de.tortanix.push.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

class CreatePushRequestDto(
    @SerializedName("token") val token: String,
) : ApiRequestDto()
