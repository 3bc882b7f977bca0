/*
 * A domain offer with its validity dates and the ids of the stores that carry it; validTo decides
 * whether it is outdated.
 */
package de.tortanix.offer.domain.model

import java.time.LocalDate

data class Offer(
    val id: String,
    val title: String,
    val description: String?,
    val imageUrl: String,
    val url: String?,
    val validFrom: LocalDate,
    val validTo: LocalDate,
    val storeIds: List<String>,
)
