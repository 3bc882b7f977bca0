/*
 * One merchant with its id and stores. Name and stores may be missing, so a merchant can arrive
 * without any store list.
 */
package de.tortanix.merchant.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required

data class MerchantDto(
    @SerializedName("id") @Required val id: String,
    @SerializedName("name") @Optional val name: String?,
    @SerializedName("stores") @Optional val stores: List<StoreDto>?,
) : DataTransferObject()
