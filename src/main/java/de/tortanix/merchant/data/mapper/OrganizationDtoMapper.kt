/*
 * Builds a domain Organization from the API's organisation data: merchants, regions, categories
 * and all stores of all merchants. Missing region or category lists count as empty.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.merchant.data.api.dto.OrganizationDto
import de.tortanix.merchant.data.mapper.StoreDtoMapper.mapToStoreList
import de.tortanix.merchant.domain.model.Category
import de.tortanix.merchant.domain.model.Merchant
import de.tortanix.merchant.domain.model.Organization
import de.tortanix.merchant.domain.model.Region

internal object OrganizationDtoMapper {

    /**
     * Every merchant's stores, each given the regions and categories it names.
     */
    fun mapToOrganization(dto: OrganizationDto): Organization {
        // These lists are built once and passed to every merchant's store mapping, so all stores
        // resolve region and category ids against the same lists.
        val regions = dto.regions.orEmpty().map { Region(id = it.id, name = it.name) }
        val categories = dto.categories.orEmpty().map { Category(id = it.id, name = it.name) }
        return Organization(
            merchants = dto.merchants.map { Merchant(id = it.id, name = it.name) },
            regions = regions,
            stores = dto.merchants.flatMap { it.stores.orEmpty().mapToStoreList(it.id, regions, categories) },
            categories = categories,
        )
    }
}
