/*
 * Request body with the confirmation code under the key code.
 */
package de.tortanix.user.data.api.mobile.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

data class ConfirmMobileRequestDto(
    @SerializedName("code") val code: String,
) : ApiRequestDto()
