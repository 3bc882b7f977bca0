package de.tortanix.recipe.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject

/**
 * The cover image of a recipe and who took it.
 */
internal data class CoverDto constructor(
        @SerializedName("image_url")
        val imageUrl: String? = null,

        @SerializedName("photographer")
        val photographer: String? = null
) : DataTransferObject()
