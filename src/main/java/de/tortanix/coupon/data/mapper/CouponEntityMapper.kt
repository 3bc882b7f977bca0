/*
 * Maps stored coupon rows with their links back to domain coupons, keeping row order; a null row
 * list gives null.
 */
package de.tortanix.coupon.data.mapper

import de.tortanix.coupon.data.db.CouponResult
import de.tortanix.coupon.domain.model.Coupon

object CouponEntityMapper {

    fun mapToCouponList(rows: List<CouponResult>?): List<Coupon>? = rows?.mapNotNull(::mapToCoupon)

    /**
     * Link rows are reduced to their merchant and store ids.
     */
    fun mapToCoupon(row: CouponResult): Coupon? = with(row.coupon) {
        Coupon(
            id = id,
            title = title,
            description = description,
            imageUrl = imageUrl,
            validFrom = validFrom,
            validTo = validTo,
            isPersonalized = personalized,
            merchantIds = row.merchants.map { it.merchantId },
            storeIds = row.stores.map { it.storeId },
        )
    }
}
