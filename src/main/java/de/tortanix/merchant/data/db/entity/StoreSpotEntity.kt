package de.tortanix.merchant.data.db.entity

import androidx.room.Entity

/**
 * Room table of spot uuids per store, where each store and uuid pair is unique.
 */
@Entity(primaryKeys = ["storeId", "uuid"])
data class StoreSpotEntity(
    val storeId: String,
    val uuid: String,
)
