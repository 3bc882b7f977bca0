/*
 * Builds a new Item from an offer DTO: its name is copied, and its id becomes the productId.
 */
package de.tortanix.shoppinglist.feature

import de.tortanix.bonial.data.api.dto.OfferDto
import de.tortanix.shoppinglist.domain.model.Item

object OfferDtoMapper {
    fun mapToShoppingListItem(offer: OfferDto) = Item(
        name = offer.name,
        productId = offer.id,
    )
}
