package de.tortanix.recipe.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required

/**
 * Data transfer object for receiving recipe category data from the remote service.
 */
internal data class CategoryDto constructor(
        @SerializedName("id")
        @Required
        val id: String,

        @SerializedName("name")
        @Required
        val name: String,

        @SerializedName("image_url")
        val imageUrl: String? = null
) : DataTransferObject()
