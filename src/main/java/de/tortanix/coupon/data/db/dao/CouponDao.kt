/*
 * Room access to the coupons table and its merchant and store link tables. Reads come with their
 * links in one transaction, and updateAll replaces the stored list with a new server list.
 * deleteExpired and deleteAll clear rows, and the links follow through the foreign keys' cascade.
 */
package de.tortanix.coupon.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.coupon.data.db.CouponResult
import de.tortanix.coupon.data.db.entity.CouponEntity
import de.tortanix.coupon.data.db.entity.MerchantHasCouponEntity
import de.tortanix.coupon.data.db.entity.StoreHasCouponEntity
import java.time.LocalDate

@Dao
abstract class CouponDao {

    /**
     * Soonest-ending coupons come first.
     */
    @Transaction
    @Query("SELECT * FROM coupons ORDER BY valid_to ASC")
    abstract suspend fun getAll(): List<CouponResult>

    @Transaction
    @Query("SELECT * FROM coupons WHERE id = :id")
    abstract suspend fun getById(id: String): CouponResult?

    @Query("SELECT MAX(last_modified) FROM coupons")
    abstract suspend fun lastModified(): Long

    /**
     * Coupons no longer served are removed; their merchant and store links go with them.
     */
    @Transaction
    open suspend fun updateAll(
        coupons: List<CouponEntity>,
        merchants: List<MerchantHasCouponEntity>,
        stores: List<StoreHasCouponEntity>,
    ) {
        // Deletes stale coupons first. An empty list keeps no id, so every coupon goes, and their
        // links follow by cascade.
        deleteAllExceptWithIds(coupons.map { it.id })
        // Upsert updates rows in place rather than replacing them, so existing links survive and
        // are cleared explicitly next.
        upsertList(coupons)
        deleteLinks(coupons.map { it.id })
        // Links go in after their coupons exist, as the foreign key needs a parent row.
        insertMerchantHasCouponList(merchants)
        insertStoreHasCouponList(stores)
    }

    @Query("DELETE FROM coupons")
    abstract suspend fun deleteAll()

    @Transaction
    open suspend fun deleteExpired() {
        // A coupon ending today stays; only dates before today are deleted, matching isOutdated.
        deleteByDate(LocalDate.now())
    }

    @Query("DELETE FROM coupons WHERE valid_to < (:date)")
    abstract suspend fun deleteByDate(date: LocalDate)

    @Query("DELETE FROM coupons WHERE id NOT IN (:couponIds)")
    protected abstract suspend fun deleteAllExceptWithIds(couponIds: List<String>)

    @Transaction
    protected open suspend fun deleteLinks(couponIds: List<String>) {
        deleteMerchantLinks(couponIds)
        deleteStoreLinks(couponIds)
    }

    @Query("DELETE FROM merchant_has_coupon WHERE coupon_id IN (:couponIds)")
    protected abstract suspend fun deleteMerchantLinks(couponIds: List<String>)

    @Query("DELETE FROM store_has_coupon WHERE coupon_id IN (:couponIds)")
    protected abstract suspend fun deleteStoreLinks(couponIds: List<String>)

    @Upsert
    protected abstract suspend fun upsertList(list: List<CouponEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertMerchantHasCouponList(entityList: List<MerchantHasCouponEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertStoreHasCouponList(entityList: List<StoreHasCouponEntity>)
}
