/*
 * Turns stored category rows back into domain categories, copying the stored lastModified.
 */
package de.tortanix.recipe.data.mapper

import de.tortanix.recipe.data.db.entity.RecipeCategoryEntity
import de.tortanix.recipe.domain.model.Category

object CategoryEntityMapper {
    /**
     * mapToCategory never returns null, so mapNotNull keeps every row and the result is never null
     * despite its nullable type.
     */
    fun mapToCategoryList(list: List<RecipeCategoryEntity>): List<Category>? =
        list.mapNotNull { mapToCategory(it) }

    fun mapToCategory(entity: RecipeCategoryEntity): Category? = Category(
        id = entity.id,
        name = entity.name,
        imageUrl = entity.imageUrl,
        lastModified = entity.lastModified,
    )
}
