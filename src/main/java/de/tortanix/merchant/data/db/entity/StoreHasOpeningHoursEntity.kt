package de.tortanix.merchant.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * [openingHours]: the store's opening hours as JSON.
 */
@Entity
data class StoreHasOpeningHoursEntity(
    @PrimaryKey val storeId: String,
    val openingHours: String,
)
