/*
 * Turns domain regions into Room rows, one row per region, copying id and name.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.merchant.data.db.entity.RegionEntity
import de.tortanix.merchant.domain.model.Region

object RegionDomainMapper {
    fun mapToEntityList(regions: List<Region>) = regions.map { RegionEntity(id = it.id, name = it.name) }
}
