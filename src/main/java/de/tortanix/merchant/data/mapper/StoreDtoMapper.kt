package de.tortanix.merchant.data.mapper

import de.tortanix.merchant.data.api.dto.StoreDto
import de.tortanix.merchant.data.mapper.OpeningHoursDtoMapper.mapToOpeningHours
import de.tortanix.merchant.data.mapper.StoreServiceDtoMapper.mapToServiceGroupList
import de.tortanix.merchant.domain.model.Category
import de.tortanix.merchant.domain.model.Region
import de.tortanix.merchant.domain.model.Store
import de.tortanix.whitelabel.data.mapper.AddressDtoMapper.mapToAddress
import de.tortanix.whitelabel.data.mapper.AddressDtoMapper.mapToLocation

object StoreDtoMapper {
    fun List<StoreDto>.mapToStoreList(merchantId: String, regions: List<Region>, categories: List<Category>): List<Store> =
        map { it.mapToStore(merchantId, regions, categories) }

    /**
     * Categories and regions are kept only when their id appears in categoryIds or regionIds,
     * ignoring case. The result follows the order of the passed lists, and a null id list leaves
     * them empty. Missing serviceGroups give an empty list.
     */
    fun StoreDto.mapToStore(merchantId: String, regions: List<Region>, categories: List<Category>): Store =
        Store(
            id = id,
            name = name,
            address = address?.mapToAddress(),
            location = address?.mapToLocation(),
            phoneNumber = contact?.phoneNumber,
            mobileNumber = contact?.mobileNumber,
            email = contact?.email,
            website = contact?.website,
            openingHours = openingHours?.mapToOpeningHours(),
            serviceGroups = serviceGroups?.mapToServiceGroupList() ?: emptyList(),
            categories = categories.filter { category ->
                categoryIds?.any { it.equals(other = category.id, ignoreCase = true) } == true
            },
            regions = regions.filter { region ->
                regionIds?.any { it.equals(other = region.id, ignoreCase = true) } == true
            },
            merchantId = merchantId,
        )
}
