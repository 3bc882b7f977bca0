/*
 * Join table of stores and regions, where each pair is stored once.
 */
package de.tortanix.merchant.data.db.entity

import androidx.room.Entity

@Entity(primaryKeys = ["storeId", "regionId"])
data class StoreHasRegionEntity(
    val storeId: String,
    val regionId: String,
)
