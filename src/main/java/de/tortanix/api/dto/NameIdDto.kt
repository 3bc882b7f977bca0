package de.tortanix.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.data.serialization.Required

/**
 * A reference to another record by its id and display name.
 */
data class NameIdDto(
    @SerializedName("id") @Required val id: String,
    @SerializedName("name") @Required val name: String,
) : DataTransferObject()
