/*
 * Request body naming a notification by id, with its new read state under is_read.
 */
package de.tortanix.user.data.api.notification.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

data class UpdateNotificationRequestDto(
    @SerializedName("id") val id: String,
    @SerializedName("is_read") val isRead: Boolean,
) : ApiRequestDto()
