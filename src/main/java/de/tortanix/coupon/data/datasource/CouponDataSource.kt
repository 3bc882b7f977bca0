/*
 * Source of the coupon list, returned as a Result of coupons or an Error.
 */
package de.tortanix.coupon.data.datasource

import de.tortanix.coupon.domain.model.Coupon
import de.tortanix.data.Error
import de.tortanix.data.Result

interface CouponDataSource {
    suspend fun getList(): Result<List<Coupon>, Error>
}
