/*
 * Link table from merchant ids to coupons. The pair is the key, so a link is stored once; deleting
 * a coupon cascades to its links, and the coupon_id index serves lookups by coupon.
 */
package de.tortanix.coupon.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "merchant_has_coupon",
    primaryKeys = ["merchant_id", "coupon_id"],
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
data class MerchantHasCouponEntity(
    @ColumnInfo(name = "merchant_id")
    val merchantId: String,
    @ColumnInfo(name = "coupon_id")
    val couponId: String,
)
