@file:JvmName("CouponLocalDataSourceKt")

package de.tortanix.coupon.data.datasource

import de.tortanix.coupon.domain.model.Coupon
import java.time.LocalDate

/**
 * One expired coupon makes the list outdated; an empty list is not.
 */
fun List<Coupon>.isOutdated(): Boolean = any { it.isOutdated() }

fun Coupon.isOutdated(): Boolean = validTo.isBefore(LocalDate.now())
