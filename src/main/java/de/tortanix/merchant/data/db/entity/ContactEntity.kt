package de.tortanix.merchant.data.db.entity

import androidx.room.DatabaseView

/**
 * The stores' contacts, keyed by the JSON StoreEntity.contactId holds.
 */
@DatabaseView(
    """SELECT DISTINCT contactId AS id, json_extract(contactId, '$.email') AS email,
    json_extract(contactId, '$.phone') AS phone FROM StoreEntity WHERE contactId IS NOT NULL"""
)
data class ContactEntity(
    val id: String,
    val email: String?,
    val phone: String?,
)
