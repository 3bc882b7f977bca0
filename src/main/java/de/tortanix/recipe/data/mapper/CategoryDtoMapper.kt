/*
 * Turns category DTOs from the backend into domain categories.
 */
package de.tortanix.recipe.data.mapper

import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.recipe.data.api.dto.CategoryDto
import de.tortanix.recipe.domain.model.Category

internal object CategoryDtoMapper {
    fun mapToCategoryList(response: ListResponseDto<CategoryDto>): List<Category> =
        mapToCategoryList(response.items)

    fun mapToCategoryList(list: List<CategoryDto>): List<Category> = list.map { mapToCategory(it) }

    /**
     * lastModified is stamped with the time of mapping rather than taken from the server, so every
     * category in one response gets nearly the same value.
     */
    fun mapToCategory(dto: CategoryDto) = Category(
        id = dto.id,
        name = dto.name,
        imageUrl = dto.imageUrl,
        lastModified = System.currentTimeMillis(),
    )
}
