/*
 * The Transient id is left out of the JSON body; SubscribePush puts it into the URL path instead.
 */
package de.tortanix.push.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

class SubscribePushRequestDto(
    @Transient val id: String,
    @SerializedName("token") val token: String,
) : ApiRequestDto()
