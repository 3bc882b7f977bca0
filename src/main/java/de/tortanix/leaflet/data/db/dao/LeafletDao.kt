/*
 * Room access to the leaflet tables. Reads return leaflets with their pages and store links,
 * ordered by start date. Writes go through updateAll as one transaction. Deleting leaflets removes
 * their pages and store links through the cascading foreign keys.
 */
package de.tortanix.leaflet.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.leaflet.data.db.LeafletResult
import de.tortanix.leaflet.data.db.entity.LeafletEntity
import de.tortanix.leaflet.data.db.entity.LeafletPageEntity
import de.tortanix.leaflet.data.db.entity.StoreHasLeafletEntity
import java.time.LocalDate

@Dao
abstract class LeafletDao {

    @Transaction
    @Query("SELECT * FROM leaflets ORDER BY valid_from ASC")
    abstract suspend fun getAll(): List<LeafletResult>

    @Transaction
    @Query(
        "SELECT leaflets.* FROM leaflets INNER JOIN store_has_leaflet ON store_has_leaflet.leaflet_id = leaflets.id " +
            "WHERE store_has_leaflet.store_id = :storeId ORDER BY valid_from ASC"
    )
    /**
     * The join yields at most one row per leaflet, because the link table's key allows each store
     * and leaflet pair only once.
     */
    abstract suspend fun getAllByStoreId(storeId: String): List<LeafletResult>

    @Query("SELECT MAX(last_modified) FROM leaflets")
    abstract suspend fun lastModified(): Long

    /**
     * The pages of each given leaflet are replaced; leaflets of other stores stay.
     */
    @Transaction
    open suspend fun updateAll(
        leaflets: List<LeafletEntity>,
        pages: List<LeafletPageEntity>,
        storeHasLeaflets: List<StoreHasLeafletEntity>,
    ) {
        // Upsert updates existing rows in place instead of deleting them, so the cascade does not
        // wipe the leaflet's pages and store links.
        upsertList(leaflets)
        // Pages are dropped before inserting, so pages gone remotely vanish: a leaflet that had 12
        // pages and now has 10 loses pages 11 and 12.
        deletePages(leaflets.map { it.id })
        insertPages(pages)
        // Store links are only added here; existing links of a leaflet stay even when the new data
        // no longer lists that store.
        insertStoreHasLeafletList(storeHasLeaflets)
    }

    @Query("DELETE FROM leaflets")
    abstract suspend fun deleteAll()

    @Transaction
    open suspend fun deleteExpired() {
        // Removes leaflets whose end date is before today; a leaflet valid until today stays,
        // matching Leaflet.isOutdated.
        deleteByDate(LocalDate.now())
    }

    @Query("DELETE FROM leaflets WHERE valid_to < (:date)")
    abstract suspend fun deleteByDate(date: LocalDate)

    @Query("DELETE FROM leaflet_pages WHERE leaflet_id IN (:leafletIds)")
    protected abstract suspend fun deletePages(leafletIds: List<String>)

    @Upsert
    protected abstract suspend fun upsertList(list: List<LeafletEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertPages(entityList: List<LeafletPageEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertStoreHasLeafletList(entityList: List<StoreHasLeafletEntity>)
}
