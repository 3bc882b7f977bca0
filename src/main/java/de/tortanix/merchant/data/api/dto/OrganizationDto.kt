package de.tortanix.merchant.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.NameIdDto
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required

/**
 * The retailer's organisation: its merchants with their stores, and the regions and store
 * categories the stores refer to by id.
 */
data class OrganizationDto(
    @SerializedName("merchants") @Required val merchants: List<MerchantDto>,
    @SerializedName("regions") @Optional val regions: List<NameIdDto>?,
    @SerializedName("categories") @Optional val categories: List<NameIdDto>?,
) : DataTransferObject()
