/*
 * Keeps the stored set of stores in sync with a fresh list and reads it back as preview rows or
 * one detail row. Writes go through updateAll, which runs the protected delete, upsert and insert
 * methods in one transaction so they commit or roll back together. Reads use subqueries over the
 * store link tables to build counts and comma-joined lists, and left joins to attach address,
 * contact and opening-hours data.
 */
package de.tortanix.merchant.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.merchant.data.db.StoreDetailsResult
import de.tortanix.merchant.data.db.StorePreviewResult
import de.tortanix.merchant.data.db.entity.StoreEntity
import de.tortanix.merchant.data.db.entity.StoreHasCategoryEntity
import de.tortanix.merchant.data.db.entity.StoreHasOpeningHoursEntity
import de.tortanix.merchant.data.db.entity.StoreHasRegionEntity
import de.tortanix.merchant.data.db.entity.StoreHasServiceEntity

@Dao
abstract class StoreDao {

    @Query("DELETE FROM StoreEntity")
    abstract suspend fun deleteAll()

    @Upsert
    protected abstract suspend fun upsertList(list: List<StoreEntity>)

    /**
     * Keeps exactly the listed ids, so a store missing from the new list is removed, while this
     * query leaves the link rows keyed to it untouched.
     */
    @Query("DELETE FROM StoreEntity WHERE id NOT IN (:storeIds)")
    protected abstract suspend fun deleteAllExceptWithIds(storeIds: List<String>)

    @Query("DELETE FROM StoreHasCategoryEntity WHERE storeId IN (:storeIds)")
    protected abstract suspend fun deleteCategoriesOfStores(storeIds: List<String>)

    @Query("DELETE FROM StoreHasRegionEntity WHERE storeId IN (:storeIds)")
    protected abstract suspend fun deleteRegionsOfStores(storeIds: List<String>)

    @Query("DELETE FROM StoreHasServiceEntity WHERE storeId IN (:storeIds)")
    protected abstract suspend fun deleteServicesOfStores(storeIds: List<String>)

    @Query("DELETE FROM StoreHasOpeningHoursEntity WHERE storeId IN (:storeIds)")
    protected abstract suspend fun deleteOpeningHoursOfStores(storeIds: List<String>)

    /**
     * A row whose key already exists (a store saved again) is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertStoreHasRegionList(list: List<StoreHasRegionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertStoreHasCategoryList(list: List<StoreHasCategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertStoreHasServiceList(list: List<StoreHasServiceEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertStoreHasOpeningHoursList(list: List<StoreHasOpeningHoursEntity>)

    @Query(
        """
        SELECT lastModified
           FROM StoreEntity
           WHERE id LIKE :id"""
    )
    /**
     * Returns null when no store row matches the given id.
     */
    abstract suspend fun lastModifiedById(id: String): Long?

    @Query(
        """
        SELECT lastModified FROM StoreEntity
            GROUP BY lastModified LIMIT 1"""
    )
    /**
     * GROUP BY collapses equal timestamps and LIMIT 1 returns one of them, so the result is a
     * single stored value, or null on an empty table.
     */
    abstract suspend fun lastModified(): Long?

    // Removes stores that are no longer present, then writes the stores and their relations.
    @Transaction
    open suspend fun updateAll(
        stores: List<StoreEntity>,
        categories: List<StoreHasCategoryEntity>,
        regions: List<StoreHasRegionEntity>,
        services: List<StoreHasServiceEntity>,
        openingHours: List<StoreHasOpeningHoursEntity>
    ) {
        val storeIds = stores.map { it.id }
        deleteAllExceptWithIds(storeIds)
        upsertList(stores)
        // The old link rows of every incoming store are cleared before the inserts; without this,
        // a category or region dropped from a store would remain, since REPLACE only overwrites
        // rows with the same key.
        deleteCategoriesOfStores(storeIds)
        deleteRegionsOfStores(storeIds)
        deleteServicesOfStores(storeIds)
        deleteOpeningHoursOfStores(storeIds)
        insertStoreHasCategoryList(categories)
        insertStoreHasRegionList(regions)
        insertStoreHasOpeningHoursList(openingHours)
        insertStoreHasServiceList(services)
    }

    @Query(
        """
        SELECT 
            s.id, s.name, s.website, s.lastModified, a.address, c.email, c.phone,
            (SELECT COUNT(*) FROM StoreHasCategoryEntity WHERE storeId = s.id ) as categoryCount,
            (SELECT GROUP_CONCAT(name, ',') FROM RegionEntity WHERE id IN (SELECT regionId FROM StoreHasRegionEntity WHERE storeId = s.id)) as regionList,
            (SELECT COUNT(*) FROM StoreSpotEntity WHERE storeId = s.id ) as spotCount,
            0 as discountCount,
            0 as deliveryCount,
            0 as quotaCount,
            ao.openingHours
        FROM StoreEntity s
        LEFT JOIN AddressEntity a ON s.addressId = a.id
        LEFT JOIN ContactEntity c ON s.contactId = c.id
        LEFT JOIN StoreHasOpeningHoursEntity ao ON ao.storeId = s.id
        """
    )
    /**
     * Left joins keep stores that have no address, contact or opening hours, with those columns
     * null. regionList comma-joins region names, so a store linked to regions A and B gives "A,B"
     * and a store with none gives null. The discount, delivery and quota counts are fixed at 0.
     */
    abstract suspend fun getAllPreviews(): List<StorePreviewResult>

    @Query(
        """
        SELECT s.id, s.name, ao.openingHours, s.contactId, s.addressId, s.lastModified,
        (SELECT GROUP_CONCAT(categoryId, ',') FROM StoreHasCategoryEntity WHERE storeId = s.id) as categories,
        (SELECT GROUP_CONCAT(regionId, ',') FROM StoreHasRegionEntity WHERE storeId = s.id) as regions,
        (SELECT serviceGroups FROM StoreHasServiceEntity WHERE storeId = s.id) as serviceGroups,
        (SELECT GROUP_CONCAT(uuid, ',') FROM StoreSpotEntity WHERE storeId = s.id) as spots,
        (SELECT GROUP_CONCAT(name, ',') FROM RegionEntity WHERE id IN (SELECT regionId FROM StoreHasRegionEntity WHERE storeId = s.id)) as regionList
        FROM StoreEntity s
        LEFT JOIN StoreHasOpeningHoursEntity ao ON ao.storeId = s.id
        WHERE s.id = :id
        """
    )
    /**
     * Null when no store has this id. categories, regions and spots are comma-joined id strings,
     * and serviceGroups is the value from the store's service row.
     */
    abstract suspend fun getById(id: String): StoreDetailsResult?
}
