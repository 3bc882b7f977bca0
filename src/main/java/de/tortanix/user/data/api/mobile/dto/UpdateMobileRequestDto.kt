/*
 * Request body; mobileNumber is serialized under mobile_number.
 */
package de.tortanix.user.data.api.mobile.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.request.ApiRequestDto

data class UpdateMobileRequestDto(
    @SerializedName("mobile_number") val mobileNumber: String,
) : ApiRequestDto()
