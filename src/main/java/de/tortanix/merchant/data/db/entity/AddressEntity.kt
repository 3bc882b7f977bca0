package de.tortanix.merchant.data.db.entity

import androidx.room.DatabaseView

/**
 * The stores' addresses (JSON of AddressColumns), keyed by the value StoreEntity.addressId holds.
 */
@DatabaseView("SELECT DISTINCT addressId AS id, addressId AS address FROM StoreEntity WHERE addressId IS NOT NULL")
data class AddressEntity(
    val id: String,
    val address: String,
)
