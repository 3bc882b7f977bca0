/*
 * Maps the API coupons to domain coupons in their order, keeping only the ids of merchants and
 * stores; a missing list becomes empty.
 */
package de.tortanix.coupon.data.mapper

import de.tortanix.coupon.data.api.dto.CouponV2Dto
import de.tortanix.coupon.domain.model.Coupon

object CouponDtoMapper {

    fun mapToCouponList(items: List<CouponV2Dto>): List<Coupon> = items.map(::mapToCoupon)

    private fun mapToCoupon(dto: CouponV2Dto) = Coupon(
        id = dto.id,
        title = dto.title,
        description = dto.description,
        imageUrl = dto.imageUrl,
        validFrom = dto.validFrom,
        validTo = dto.validTo,
        isPersonalized = dto.personalized,
        merchantIds = dto.merchants.orEmpty().map { it.id },
        storeIds = dto.stores.orEmpty().map { it.id },
    )
}
