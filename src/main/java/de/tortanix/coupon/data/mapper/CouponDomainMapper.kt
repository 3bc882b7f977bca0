/*
 * Converts domain coupons into the three Room entity lists updateAll stores, and orders general
 * coupons ahead of personalized ones. sortedBy puts false before true and is stable, so P1, G1,
 * P2, G2 becomes G1, G2, P1, P2.
 */
package de.tortanix.coupon.data.mapper

import de.tortanix.coupon.data.db.entity.CouponEntity
import de.tortanix.coupon.data.db.entity.MerchantHasCouponEntity
import de.tortanix.coupon.data.db.entity.StoreHasCouponEntity
import de.tortanix.coupon.domain.model.Coupon

object CouponDomainMapper {

    /**
     * General coupons first; the order within each group is kept.
     */
    fun sortedByPersonalizedLast(coupons: List<Coupon>): List<Coupon> = coupons.sortedBy { it.isPersonalized }

    /**
     * Both overloads take a List on the JVM, so this one needs its own JVM name; null gives null.
     */
    @JvmName("sortedNullableByPersonalizedLast")
    fun sortedByPersonalizedLast(coupons: List<Coupon>?): List<Coupon>? = coupons?.let(::sortedByPersonalizedLast)

    fun mapToEntityList(coupons: List<Coupon>): List<CouponEntity> = coupons.map {
        CouponEntity(
            id = it.id,
            title = it.title,
            description = it.description,
            imageUrl = it.imageUrl,
            validFrom = it.validFrom,
            validTo = it.validTo,
            personalized = it.isPersonalized,
        )
    }

    /**
     * One row per merchant id per coupon: a coupon with two merchants gives two rows, and one with
     * none gives none.
     */
    fun mapToMerchantHasCouponEntityList(coupons: List<Coupon>): List<MerchantHasCouponEntity> =
        coupons.flatMap { coupon -> coupon.merchantIds.map { MerchantHasCouponEntity(it, coupon.id) } }

    fun mapToStoreHasCouponEntityList(coupons: List<Coupon>): List<StoreHasCouponEntity> =
        coupons.flatMap { coupon -> coupon.storeIds.map { StoreHasCouponEntity(it, coupon.id) } }
}
