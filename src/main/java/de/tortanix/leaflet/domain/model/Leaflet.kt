/*
 * Domain leaflet with its title, optional cover image, validity dates, numbered page images and
 * the ids of the stores it belongs to.
 */
package de.tortanix.leaflet.domain.model

import java.time.LocalDate

data class Leaflet(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val validFrom: LocalDate,
    val validTo: LocalDate,
    val pages: List<Page>,
    val storeIds: List<String>,
) {
    data class Page(
        val number: Int,
        val imageUrl: String,
    )
}
