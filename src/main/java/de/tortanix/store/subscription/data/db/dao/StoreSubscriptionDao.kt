/*
 * Room DAO over the stores_with_subscription table, which holds the ids of subscribed stores, plus
 * reads of the stores table with their related details. update replaces the whole set of ids
 * inside one transaction, and the delete queries remove one id, a list of ids or every row.
 */
package de.tortanix.store.subscription.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.tortanix.merchant.data.db.StoreDetailsResult
import de.tortanix.store.subscription.data.db.entity.StoreHasSubscriptionEntity

@Dao
abstract class StoreSubscriptionDao {

    @Suppress("FunctionName")
    @Query("Select store_id from stores_with_subscription")
    abstract suspend fun getAllIds(): List<String>

    @Transaction
    @Query("Select * from stores")
    abstract suspend fun getAll(): List<StoreDetailsResult>

    @Transaction
    @Query("Select * from stores Limit 1")
    abstract suspend fun getFirst(): StoreDetailsResult?

    @Suppress("FunctionName")
    @Query("Select store_id from stores Limit 1")
    abstract suspend fun getFirstId(): String

    @Deprecated("")
    @Suppress("UnusedPrivateMember", "UNUSED_PARAMETER")
    /**
     * removes and inserts all stores
     *
     * @param ids ids of the present stores
     */
    open suspend fun migrate(ids: List<String>) {
        update(ids)
    }

    @Transaction
    open suspend fun update(
        storeIds: List<String>,
    ) {
        // Clearing first makes the table hold exactly storeIds afterwards, e.g. [a, b] followed by
        // update([b, c]) leaves b and c; an empty list empties it.
        deleteAll()

        val stores = storeIds.map { storeId ->
            StoreHasSubscriptionEntity(
                storeId = storeId,
            )
        }

        insertList(stores)
    }

    @Query("Delete from stores_with_subscription where store_id = :storeId")
    abstract suspend fun deleteById(storeId: String)

    @Query("Delete from stores_with_subscription where store_id in (:storeIds)")
    abstract suspend fun deleteByIds(storeIds: List<String>)

    @Suppress("FunctionName")
    @Query("Select unixepoch(max(timestamp)) from stores_with_subscription")
    abstract suspend fun lastModified(): Long

    /**
     * With IGNORE, a row that conflicts with an existing one is skipped instead of failing the
     * insert or replacing the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertList(entity: List<StoreHasSubscriptionEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun insert(entity: StoreHasSubscriptionEntity)

    @Suppress("FunctionName")
    @Transaction
    @Query("Delete from stores_with_subscription")
    abstract suspend fun deleteAll()
}
