/*
 * Turns domain store categories into Room rows, one per category, copying id and name.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.merchant.data.db.entity.StoreCategoryEntity
import de.tortanix.merchant.domain.model.Category

object StoreCategoryDomainMapper {
    fun mapToEntityList(categories: List<Category>) = categories.map { StoreCategoryEntity(id = it.id, name = it.name) }
}
