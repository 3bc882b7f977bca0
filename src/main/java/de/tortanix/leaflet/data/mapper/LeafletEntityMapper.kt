/*
 * Turns database rows, each a leaflet record with its page and store-link rows, into domain
 * Leaflets; a null row list stays null. Pages are sorted by number (3, 1, 2 becomes 1, 2, 3) and
 * store links shrink to their ids.
 */
package de.tortanix.leaflet.data.mapper

import de.tortanix.leaflet.data.db.LeafletResult
import de.tortanix.leaflet.domain.model.Leaflet

object LeafletEntityMapper {

    fun mapToLeafletList(rows: List<LeafletResult>?): List<Leaflet>? = rows?.map(::mapToLeaflet)

    fun mapToLeaflet(row: LeafletResult): Leaflet = with(row.leaflet) {
        Leaflet(
            id = id,
            title = title,
            imageUrl = imageUrl,
            validFrom = validFrom,
            validTo = validTo,
            pages = row.pages.map { Leaflet.Page(it.number, it.imageUrl) }.sortedBy { it.number },
            storeIds = row.stores.map { it.storeId },
        )
    }
}
