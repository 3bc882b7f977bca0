/*
 * One store with only id and name required. Address, contact, opening hours and service groups are
 * nested objects that may be missing. categoryIds and regionIds are plain id lists, looked up in
 * the organization's categories and regions.
 */
package de.tortanix.merchant.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.AddressDto
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required

data class StoreDto(
    @SerializedName("id") @Required val id: String,
    @SerializedName("name") @Required val name: String,
    @SerializedName("address") @Optional val address: AddressDto?,
    @SerializedName("contact") @Optional val contact: ContactDto?,
    @SerializedName("opening_hours") @Optional val openingHours: OpeningHoursDto?,
    @SerializedName("service_groups") @Optional val serviceGroups: List<StoreServiceGroupDto>?,
    @SerializedName("category_ids") @Optional val categoryIds: List<String>?,
    @SerializedName("region_ids") @Optional val regionIds: List<String>?,
) : DataTransferObject()
