package de.tortanix.user.data.api.store.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required

/**
 * The favourite stores a request adds, removes or sets.
 */
data class StoresRequestDto(
    @SerializedName("store_ids") @Required val storeIds: List<String>,
) : DataTransferObject()
