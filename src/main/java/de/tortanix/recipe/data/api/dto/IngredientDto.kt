package de.tortanix.recipe.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required

/**
 * One ingredient line of a recipe; a group line heads the ingredients after it.
 */
internal data class IngredientDto constructor(
        @SerializedName("name")
        @Required
        val name: String,

        @SerializedName("amount")
        val amount: Double? = null,

        @SerializedName("unit")
        val unit: String? = null,

        @SerializedName("is_group")
        val isGroup: Boolean = false
) : DataTransferObject()
