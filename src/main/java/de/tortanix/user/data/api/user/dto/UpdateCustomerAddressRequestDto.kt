/*
 * The address part of a customer update, sent by UserApi.update. The JSON names are the ones
 * CustomerDto reads, such as street_name and city_name.
 */
package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName

/**
 * Internal, so only code in this module can build it.
 */
internal data class UpdateCustomerAddressRequestDto(
    @SerializedName("street_name")
    val street: String?,
    @SerializedName("street_number")
    val houseNumber: String?,
    @SerializedName("address_line_two")
    val addressLine2: String?,
    @SerializedName("city_name")
    val city: String?,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("state_name")
    val state: String?,
    @SerializedName("country_code")
    val countryCode: String?
) : UpdateCustomerRequestDto()
