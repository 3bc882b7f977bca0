/*
 * Builds a new Item from an offer's title and imageUrl, and stores the offer's id as the
 * productId.
 */
package de.tortanix.shoppinglist.feature

import de.tortanix.offer.domain.model.Offer
import de.tortanix.shoppinglist.domain.model.Item

object OfferMapper {
    fun mapToShoppingListItem(offer: Offer) = Item(
        name = offer.title,
        image = offer.imageUrl,
        productId = offer.id,
    )
}
