/*
 * A named group of store services; the name is required, while the services list may be missing.
 */
package de.tortanix.merchant.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required

/**
 * Also the form in which a store's services are kept in the database.
 */
data class StoreServiceGroupDto(
    @SerializedName("name") @Required val name: String,
    @SerializedName("services") @Optional val services: List<ServiceDto>?,
) : DataTransferObject() {

    /**
     * One service; only its name is required, so image, description and link may each be missing.
     */
    data class ServiceDto(
        @SerializedName("image_url") @Optional val imageUrl: String?,
        @SerializedName("name") @Required val name: String,
        @SerializedName("description") @Optional val description: String?,
        @SerializedName("url") @Optional val url: String?,
    ) : DataTransferObject()
}
