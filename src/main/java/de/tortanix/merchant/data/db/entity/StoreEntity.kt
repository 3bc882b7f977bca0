package de.tortanix.merchant.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * [addressId] and [contactId] hold the store's address and contact as JSON; the views
 * [AddressEntity] and [ContactEntity] read them back by that value.
 */
@Entity
data class StoreEntity(
    @PrimaryKey val id: String,
    val merchantId: String,
    val name: String,
    val website: String?,
    val addressId: String?,
    val contactId: String?,
    val lastModified: Long = System.currentTimeMillis(),
)
