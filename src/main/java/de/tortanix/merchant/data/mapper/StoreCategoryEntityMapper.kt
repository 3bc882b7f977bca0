/*
 * Turns stored category rows back into domain store categories, keeping row order, id and name.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.merchant.data.db.entity.StoreCategoryEntity
import de.tortanix.merchant.domain.model.Category

object StoreCategoryEntityMapper {
    /**
     * Null when nothing is stored.
     */
    fun mapToCategoryList(rows: List<StoreCategoryEntity>): List<Category>? =
        rows.map { Category(id = it.id, name = it.name) }.takeIf { it.isNotEmpty() }
}
