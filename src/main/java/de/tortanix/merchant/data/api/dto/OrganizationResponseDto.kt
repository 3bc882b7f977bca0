/*
 * Envelope of the organization call: the JSON body carries the organization under the
 * "organization" key.
 */
package de.tortanix.merchant.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Required

data class OrganizationResponseDto(
    @SerializedName("organization") @Required val organization: OrganizationDto,
) : ApiResponseDto()
