/*
 * Turns stored region rows back into domain regions, keeping row order, id and name.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.merchant.data.db.entity.RegionEntity
import de.tortanix.merchant.domain.model.Region

object RegionEntityMapper {
    /**
     * Null when nothing is stored.
     */
    fun mapToRegionList(rows: List<RegionEntity>): List<Region>? =
        rows.map { Region(id = it.id, name = it.name) }.takeIf { it.isNotEmpty() }
}
