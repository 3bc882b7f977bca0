/*
 * Maps domain categories to Room rows one to one.
 */
package de.tortanix.recipe.data.mapper

import de.tortanix.recipe.data.db.entity.RecipeCategoryEntity
import de.tortanix.recipe.domain.model.Category

object CategoryDomainMapper {
    fun mapToEntityList(list: List<Category>): List<RecipeCategoryEntity> = list.map { mapToEntity(it) }

    /**
     * visible is not passed, so each row takes its default of true.
     */
    fun mapToEntity(category: Category) = RecipeCategoryEntity(
        id = category.id,
        name = category.name,
        imageUrl = category.imageUrl,
        lastModified = category.lastModified,
    )
}
