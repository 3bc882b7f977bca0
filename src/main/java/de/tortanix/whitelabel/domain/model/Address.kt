/*
 * Domain address in which every field is optional; AddressImpl is its data-class form, compared by
 * value.
 */
package de.tortanix.whitelabel.domain.model

interface Address {
    val street: String?
    val houseNumber: String?
    val addressLine2: String?
    val city: String?
    val postalCode: String?
    val state: String?
    val countryCode: String?
}

data class AddressImpl(
    override val street: String?,
    override val houseNumber: String?,
    override val addressLine2: String?,
    override val city: String?,
    override val postalCode: String?,
    override val state: String?,
    override val countryCode: String?,
) : Address
