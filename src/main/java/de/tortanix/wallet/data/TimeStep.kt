package de.tortanix.wallet.data

import java.time.OffsetDateTime

/**
 * Counts the codes generated in the window that ends at [expirationDate].
 */
data class TimeStep(
    val counter: Int,
    val expirationDate: OffsetDateTime,
) {
    fun isExceeded(limit: Int): Boolean = counter > limit
}
