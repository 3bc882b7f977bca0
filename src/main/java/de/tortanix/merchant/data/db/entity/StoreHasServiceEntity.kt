package de.tortanix.merchant.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * [serviceGroups]: the store's service groups as JSON.
 */
@Entity
data class StoreHasServiceEntity(
    @PrimaryKey val storeId: String,
    val serviceGroups: String,
)
