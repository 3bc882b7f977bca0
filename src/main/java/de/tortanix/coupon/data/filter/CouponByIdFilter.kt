/*
 * Picks the first coupon with the given id, or null if none has it.
 */
package de.tortanix.coupon.data.filter

import de.tortanix.coupon.domain.model.Coupon

class CouponByIdFilter(private val id: String) : (List<Coupon>) -> Coupon? {
    override fun invoke(list: List<Coupon>): Coupon? = list.firstOrNull { it.id == id }
}
