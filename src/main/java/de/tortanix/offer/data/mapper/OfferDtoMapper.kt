/*
 * Turns the API list response into domain offers field by field, keeping only the store ids. A
 * null store list becomes an empty list, so storeIds is never null.
 */
package de.tortanix.offer.data.mapper

import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.offer.data.api.dto.OfferDto
import de.tortanix.offer.domain.model.Offer

object OfferDtoMapper {

    fun mapToOfferList(response: ListResponseDto<OfferDto>): List<Offer> = response.items.map { dto ->
        Offer(
            id = dto.id,
            title = dto.title,
            description = dto.description,
            imageUrl = dto.imageUrl,
            url = dto.url,
            validFrom = dto.validFrom,
            validTo = dto.validTo,
            storeIds = dto.stores.orEmpty().map { it.id },
        )
    }
}
