/*
 * Defines the Room view stores. It joins each favourite-store row to its StoreEntity and gathers
 * the related rows into comma-joined text columns, read as SubscribedStoreView.
 */
package de.tortanix.store.subscription.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.DatabaseView

/**
 * The favourite stores with their details, in the columns of StoreDetailsResult.
 */
@DatabaseView(
    viewName = "stores",
    value = """SELECT sws.store_id, s.id, s.name, ao.openingHours, s.contactId, s.addressId, s.lastModified,
        (SELECT GROUP_CONCAT(categoryId, ',') FROM StoreHasCategoryEntity WHERE storeId = s.id) AS categories,
        (SELECT GROUP_CONCAT(regionId, ',') FROM StoreHasRegionEntity WHERE storeId = s.id) AS regions,
        (SELECT serviceGroups FROM StoreHasServiceEntity WHERE storeId = s.id) AS serviceGroups,
        (SELECT GROUP_CONCAT(uuid, ',') FROM StoreSpotEntity WHERE storeId = s.id) AS spots,
        (SELECT GROUP_CONCAT(name, ',') FROM RegionEntity WHERE id IN (SELECT regionId FROM StoreHasRegionEntity WHERE storeId = s.id)) AS regionList
        FROM stores_with_subscription sws
        JOIN StoreEntity s ON s.id = sws.store_id
        LEFT JOIN StoreHasOpeningHoursEntity ao ON ao.storeId = s.id"""
)
/**
 * The inner join drops favourites with no StoreEntity row, while the left join leaves openingHours
 * null when none exists. GROUP_CONCAT columns are null for a store without matching rows; spots u1
 * and u2 give "u1,u2".
 */
data class SubscribedStoreView(
    @ColumnInfo(name = "store_id") val storeId: String,
    val id: String,
    val name: String,
    val openingHours: String?,
    val contactId: String?,
    val addressId: String?,
    val lastModified: Long,
    val categories: String?,
    val regions: String?,
    val serviceGroups: String?,
    val spots: String?,
    val regionList: String?,
)
