/*
 * Link table from store ids to coupons. The pair is the key, so a link is stored once; deleting a
 * coupon cascades to its links, and the coupon_id index serves lookups by coupon.
 */
package de.tortanix.coupon.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "store_has_coupon",
    primaryKeys = ["store_id", "coupon_id"],
    foreignKeys = [
        ForeignKey(
            entity = CouponEntity::class,
            parentColumns = ["id"],
            childColumns = ["coupon_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("coupon_id")],
)
data class StoreHasCouponEntity(
    @ColumnInfo(name = "store_id")
    val storeId: String,
    @ColumnInfo(name = "coupon_id")
    val couponId: String,
)
