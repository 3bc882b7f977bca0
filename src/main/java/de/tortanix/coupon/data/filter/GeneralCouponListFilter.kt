/*
 * List filter keeping only coupons not marked personalized, in their order.
 */
package de.tortanix.coupon.data.filter

import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.data.filter.ListFilter

object GeneralCouponListFilter : ListFilter<Coupon> {
    override fun invoke(list: List<Coupon>): List<Coupon> = list.filterNot { it.isPersonalized }
}
