package de.tortanix.recipe.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Required

/**
 * Envelope for a recipe payload.
 */
internal data class RecipeResponseDto constructor(
        @SerializedName("recipe")
        @Required
        val recipe: RecipeDto
) : ApiResponseDto()
