/*
 * Describes the JSON body that updates a customer's personal details and postal address, each
 * property bound to its snake_case key by Gson's SerializedName.
 */
package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

/**
 * All fields are nullable; note that street goes out as street_name and houseNumber as
 * street_number.
 */
internal data class UpdateCustomerWithAddressRequestDto(
    @SerializedName("salutation")
    val salutation: SalutationDto?,
    @SerializedName("title_id")
    val titleId: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("date_of_birth")
    val dateOfBirth: LocalDate?,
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
