/*
 * A Room row that embeds one offer and collects the store links whose offer_id equals the offer's
 * id.
 */
package de.tortanix.offer.data.db

import androidx.room.Embedded
import androidx.room.Relation
import de.tortanix.offer.data.db.entity.OfferEntity
import de.tortanix.offer.data.db.entity.StoreHasOfferEntity

data class OfferResult(
    @Embedded
    val offer: OfferEntity,
    @Relation(parentColumn = "id", entityColumn = "offer_id")
    val stores: List<StoreHasOfferEntity>,
)
