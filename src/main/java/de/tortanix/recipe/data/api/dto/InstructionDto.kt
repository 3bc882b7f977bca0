package de.tortanix.recipe.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required

/**
 * One preparation step of a recipe.
 */
internal data class InstructionDto constructor(
        @SerializedName("text")
        @Required
        val text: String
) : DataTransferObject()
