package de.tortanix.whitelabel.data.db.entity

/**
 * Address columns, embedded into the entities that carry an address.
 */
data class AddressColumns(
    val street: String?,
    val houseNumber: String?,
    val addressLine2: String?,
    val city: String?,
    val postalCode: String?,
    val state: String?,
    val countryCode: String?,
    val latitude: Double?,
    val longitude: Double?,
)
