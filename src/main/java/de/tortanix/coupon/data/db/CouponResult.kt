/*
 * Room result row: one coupon with its merchant and store links, each relation matching link rows
 * whose coupon_id equals the coupon's id.
 */
package de.tortanix.coupon.data.db

import androidx.room.Embedded
import androidx.room.Relation
import de.tortanix.coupon.data.db.entity.CouponEntity
import de.tortanix.coupon.data.db.entity.MerchantHasCouponEntity
import de.tortanix.coupon.data.db.entity.StoreHasCouponEntity

data class CouponResult(
    @Embedded
    val coupon: CouponEntity,
    @Relation(parentColumn = "id", entityColumn = "coupon_id")
    val merchants: List<MerchantHasCouponEntity>,
    @Relation(parentColumn = "id", entityColumn = "coupon_id")
    val stores: List<StoreHasCouponEntity>,
)
