/*
 * Domain model of a recipe category with an optional image URL.
 */
package de.tortanix.recipe.domain.model

data class Category(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val lastModified: Long,
)
