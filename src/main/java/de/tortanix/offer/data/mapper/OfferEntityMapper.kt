/*
 * Rebuilds domain offers from Room rows, with store ids taken from the linked rows. A null row
 * list stays null, and the outdated check treats null as needing a refresh; an empty list maps to
 * an empty list.
 */
package de.tortanix.offer.data.mapper

import de.tortanix.offer.data.db.OfferResult
import de.tortanix.offer.domain.model.Offer

object OfferEntityMapper {

    fun mapToOfferList(rows: List<OfferResult>?): List<Offer>? = rows?.map(::mapToOffer)

    fun mapToOffer(row: OfferResult): Offer = with(row.offer) {
        Offer(
            id = id,
            title = title,
            description = description,
            imageUrl = imageUrl,
            url = url,
            validFrom = validFrom,
            validTo = validTo,
            storeIds = row.stores.map { it.storeId },
        )
    }
}
