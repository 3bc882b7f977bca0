package de.tortanix.merchant.domain.model

/**
 * A store category (not the recipe or shopping list one).
 */
data class Category(
    val id: String,
    val name: String?,
)
