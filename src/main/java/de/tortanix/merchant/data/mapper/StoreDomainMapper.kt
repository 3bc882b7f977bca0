/*
 * Turns domain Store objects into the entity lists that StoreDao.updateAll takes: one StoreEntity
 * per store, plus link rows for regions, categories, services and opening hours. Each list
 * extension flattens or filters the per-store mapper below it.
 */
package de.tortanix.merchant.data.mapper

import de.tortanix.data.serialization.Json
import de.tortanix.merchant.data.db.entity.StoreEntity
import de.tortanix.merchant.data.db.entity.StoreHasCategoryEntity
import de.tortanix.merchant.data.db.entity.StoreHasOpeningHoursEntity
import de.tortanix.merchant.data.db.entity.StoreHasRegionEntity
import de.tortanix.merchant.data.db.entity.StoreHasServiceEntity
import de.tortanix.merchant.domain.model.Store
import de.tortanix.whitelabel.data.mapper.AddressDomainMapper
import de.tortanix.whitelabel.data.mapper.ContactDomainMapper

internal object StoreDomainMapper {

    fun List<Store>.mapToEntityList() = map { it.mapToEntity() }

    /**
     * addressId holds the JSON text of the address entity built with the store's location, or null
     * when there is no address. contactId comes from ContactDomainMapper applied to the whole
     * store.
     */
    fun Store.mapToEntity() =
        StoreEntity(
            id = id,
            merchantId = merchantId,
            name = name,
            website = website,
            addressId = address?.let { Json.serialize(with(AddressDomainMapper) { it.mapToEntity(location) }) },
            contactId = ContactDomainMapper.mapToEntity(this)
        )

    fun List<Store>.mapToHasRegionEntityList() =
        flatMap { it.mapToHasRegionEntityList() }

    /**
     * A store with null regions yields an empty list, so flatMap adds nothing for it.
     */
    fun Store.mapToHasRegionEntityList() =
        regions?.map { StoreHasRegionEntity(storeId = id, regionId = it.id) }.orEmpty()

    fun List<Store>.mapToStoreHasCategoryEntityList() =
        flatMap { it.mapToStoreHasCategoryEntityList() }

    fun Store.mapToStoreHasCategoryEntityList() = categories.map {
        StoreHasCategoryEntity(
            id,
            it.id
        )
    }

    fun List<Store>.mapToStoreHasServiceEntityList() =
        map { it.mapToStoreHasServiceEntity() }

    fun Store.mapToStoreHasServiceEntity() =
        StoreHasServiceEntity(
            storeId = id,
            serviceGroups = StoreServiceDomainMapper.mapToEntity(serviceGroups)
        )

    fun List<Store>.mapToStoreHasOpeningHoursList() =
        mapNotNull { it.mapToStoreHasOpeningHours() }

    /**
     * Stores without opening hours return null and mapNotNull drops them, so three stores where
     * one lacks hours give two rows.
     */
    fun Store.mapToStoreHasOpeningHours() = openingHours?.let { openingHours ->
        StoreHasOpeningHoursEntity(
            storeId = id,
            openingHours = OpeningHoursDomainMapper.mapToEntity(openingHours)
        )
    }
}
