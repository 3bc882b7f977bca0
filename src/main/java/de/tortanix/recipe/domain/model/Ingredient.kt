package de.tortanix.recipe.domain.model

data class Ingredient(
    val name: String,
    val amount: Double?,
    val unit: String?,
    val isGroup: Boolean,
) {
    /**
     * A group item heads the ingredients below it and has no amount of its own.
     */
    fun isGroupItem(): Boolean = isGroup
}
