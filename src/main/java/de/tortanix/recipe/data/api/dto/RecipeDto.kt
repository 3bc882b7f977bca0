package de.tortanix.recipe.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required
import java.time.LocalDateTime

/**
 * Data transfer object for receiving recipe data from the remote service.
 */
internal data class RecipeDto constructor(

        /**
         * The id of the recipe.
         */
        @SerializedName("id")
        @Required
        val id: String,

        /**
         * The name of the recipe.
         */
        @SerializedName("name")
        @Required
        val name: String,

        /**
         * The external id of the recipe.
         */
        @SerializedName("xid")
        @Required
        val xid: String,

        /**
         * The teaser text of the recipe.
         */
        @SerializedName("teaser_text")
        val teaser: String? = null,

        /**
         * The preparation instructions.
         */
        @SerializedName("preparation_instructions")
        val instructions: List<InstructionDto> = listOf(),

        /**
         * The ingredients required to make the recipe.
         */
        @SerializedName("ingredients")
        val ingredients: List<IngredientDto> = listOf(),

        /**
         * The categories the recipe belongs to.
         */
        @SerializedName("categories")
        val categories: List<CategoryDto> = listOf(),

        /**
         * An external URL of the recipe.
         */
        @SerializedName("external_url")
        val externalUrl: String? = null,

        /**
         * The serving attachment of the recipe.
         */
        @SerializedName("serving_attachment")
        val servingAttachment: String? = null,

        /**
         * The number of servings of the recipe.
         */
        @SerializedName("number_of_servings")
        val numberOfServings: Int? = null,

        /**
         * The preparation time.
         */
        @SerializedName("preparation_time")
        val preparationTime: Int? = null,

        /**
         * The step width for changing the portions.
         */
        @SerializedName("portion_step_wide")
        val portionStepWide: Double? = null,

        /**
         * The unit of the portions.
         */
        @SerializedName("portion_unit")
        val portionUnit: String? = null,

        /**
         * The calories of the recipe.
         */
        @SerializedName("calories")
        val calories: Int? = null,

        /**
         * List of active filters.
         */
        @SerializedName("filters")
        val filters: List<String>? = null,

        /**
         * The cover image of the recipe.
         */
        @SerializedName("cover")
        val cover: CoverDto? = null,

        /**
         * The publication date of the recipe.
         */
        @SerializedName("publishing_date")
        val publishingDate: LocalDateTime? = null,

        /**
         * The start date of when the recipe is featured.
         */
        @SerializedName("featured_from")
        val featuredFrom: LocalDateTime? = null,

        /**
         * The end date of when the recipe is featured.
         */
        @SerializedName("featured_to")
        val featuredTo: LocalDateTime? = null
) : DataTransferObject()
