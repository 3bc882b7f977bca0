/*
 * Domain coupon: validTo is always set, validFrom is optional, and the merchant and store id lists
 * may be empty.
 */
package de.tortanix.coupon.domain.model

import java.time.LocalDate

data class Coupon(
    val id: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val validFrom: LocalDate?,
    val validTo: LocalDate,
    val isPersonalized: Boolean,
    val merchantIds: List<String>,
    val storeIds: List<String>,
)
