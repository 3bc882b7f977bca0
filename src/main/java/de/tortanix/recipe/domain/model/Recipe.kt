package de.tortanix.recipe.domain.model

import java.time.LocalDateTime

data class Recipe(
    val id: String,
    val xid: String?,
    val name: String,
    val teaser: String?,
    val categories: List<Category>,
    val instructions: List<Instruction>,
    val ingredients: List<Ingredient>,
    val numberOfServings: Int?,
    val preparationTime: Int?,
    val photographer: String?,
    val imageUrl: String?,
    val featuredFrom: LocalDateTime?,
    val featuredTo: LocalDateTime?,
    val lastModified: Long,
) {
    /**
     * A recipe with a featured period is a highlight, whether or not the period has begun.
     */
    val isFeatured: Boolean
        get() = featuredFrom != null && featuredTo != null
}
