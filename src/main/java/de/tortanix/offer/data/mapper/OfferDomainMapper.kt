/*
 * Splits domain offers into rows for the two offer tables: one offer row for each offer, and one
 * link row for each of its store ids. An offer with no store ids gives an offer row but no links,
 * and lastModified takes its default.
 */
package de.tortanix.offer.data.mapper

import de.tortanix.offer.data.db.entity.OfferEntity
import de.tortanix.offer.data.db.entity.StoreHasOfferEntity
import de.tortanix.offer.domain.model.Offer

object OfferDomainMapper {

    fun mapToEntityList(offers: List<Offer>): List<OfferEntity> = offers.map {
        OfferEntity(
            id = it.id,
            title = it.title,
            description = it.description,
            imageUrl = it.imageUrl,
            url = it.url,
            validFrom = it.validFrom,
            validTo = it.validTo,
        )
    }

    fun mapToStoreHasOfferEntityList(offers: List<Offer>): List<StoreHasOfferEntity> =
        offers.flatMap { offer -> offer.storeIds.map { StoreHasOfferEntity(it, offer.id) } }
}
