package de.tortanix.whitelabel.data.db.entity

/**
 * Contact data as kept (as JSON) beside the entities that carry it.
 */
data class ContactColumns(
    val email: String?,
    val phone: String?,
    val mobile: String?,
    val website: String?,
)
