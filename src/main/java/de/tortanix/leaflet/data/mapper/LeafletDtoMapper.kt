/*
 * Converts the API list response into domain leaflets, keeping only the ids of the stores.
 */
package de.tortanix.leaflet.data.mapper

import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.leaflet.data.api.dto.LeafletDto
import de.tortanix.leaflet.domain.model.Leaflet

object LeafletDtoMapper {

    /**
     * Missing pages or stores become empty lists, and pages are sorted by number, so API pages 3,
     * 1, 2 become 1, 2, 3.
     */
    fun mapToLeafletList(response: ListResponseDto<LeafletDto>): List<Leaflet> = response.items.map { dto ->
        Leaflet(
            id = dto.id,
            title = dto.title,
            imageUrl = dto.imageUrl,
            validFrom = dto.validFrom,
            validTo = dto.validTo,
            pages = dto.pages.orEmpty().map { Leaflet.Page(it.number, it.imageUrl) }.sortedBy { it.number },
            storeIds = dto.stores.orEmpty().map { it.id },
        )
    }
}
