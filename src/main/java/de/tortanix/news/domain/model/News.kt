/*
 * Holds one news item as the app uses it.
 */
package de.tortanix.news.domain.model

import java.time.LocalDate
import java.time.LocalDateTime

data class News(
    val id: String,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val url: String?,
    val imageUrl: String?,
    val merchantId: String?,
    val regions: List<String>,
    val storeIds: List<String>,
    val date: LocalDateTime,
    val expirationDate: LocalDate,
) {
    /**
     * Counts as expired only from the day after expirationDate, judged by the device's current
     * date.
     */
    fun isExpired(): Boolean = expirationDate.isBefore(LocalDate.now())
}
