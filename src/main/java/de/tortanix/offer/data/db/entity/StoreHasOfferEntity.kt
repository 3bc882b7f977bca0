/*
 * A Room link table between stores and offers with one row per pair; the composite key lets a pair
 * appear only once. Deleting an offer deletes its links through the cascade, and the offer_id
 * index backs lookups by offer.
 */
package de.tortanix.offer.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "store_has_offer",
    primaryKeys = ["store_id", "offer_id"],
    foreignKeys = [
        ForeignKey(
            entity = OfferEntity::class,
            parentColumns = ["id"],
            childColumns = ["offer_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("offer_id")],
)
data class StoreHasOfferEntity(
    @ColumnInfo(name = "store_id")
    val storeId: String,
    @ColumnInfo(name = "offer_id")
    val offerId: String,
)
