/*
 * Reads and rewrites the offers table through Room. Queries return OfferResult rows, either all of
 * them by start date or one by id. updateAll replaces the table's contents in one transaction: it
 * removes offers missing from the new list, upserts the rest, then adds the store links.
 */
package de.tortanix.offer.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.offer.data.db.OfferResult
import de.tortanix.offer.data.db.entity.OfferEntity
import de.tortanix.offer.data.db.entity.StoreHasOfferEntity
import java.time.LocalDate

@Dao
abstract class OfferDao {

    @Transaction
    @Query("SELECT * FROM offers ORDER BY valid_from ASC")
    abstract suspend fun getAll(): List<OfferResult>

    @Transaction
    @Query("SELECT * FROM offers WHERE id = :id")
    abstract suspend fun getById(id: String): OfferResult?

    @Query("SELECT MAX(last_modified) FROM offers")
    abstract suspend fun lastModified(): Long

    @Query("SELECT last_modified FROM offers WHERE id = :id")
    abstract suspend fun lastModifiedById(id: String): Long

    /* UPDATES */

    @Transaction
    open suspend fun updateAll(offers: List<OfferEntity>, stores: List<StoreHasOfferEntity>) {
        // Removes every stored offer whose id is absent from the incoming list; for example,
        // stored ids a, b, c with incoming b, d leave only b before the upsert adds d.
        deleteAllExceptWithIds(offers.map { it.id })
        upsertList(offers)
        insertStoreHasOfferList(stores)
    }

    @Query("DELETE FROM offers")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM offers WHERE id NOT IN (:offerIds)")
    protected abstract suspend fun deleteAllExceptWithIds(offerIds: List<String?>)

    @Transaction
    open suspend fun deleteExpired() {
        // Uses the device's current date, and the query compares with strictly less than, so an
        // offer whose valid_to equals today is kept.
        deleteByDate(LocalDate.now())
    }

    @Query("DELETE FROM offers WHERE valid_to < (:date)")
    abstract suspend fun deleteByDate(date: LocalDate)


    @Upsert
    protected abstract suspend fun upsertList(list: List<OfferEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertStoreHasOfferList(entityList: List<StoreHasOfferEntity>)

}
