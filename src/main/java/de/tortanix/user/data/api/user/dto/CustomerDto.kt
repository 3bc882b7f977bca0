package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import java.time.LocalDate

/**
 * The customer's account data.
 */
data class CustomerDto(
    @SerializedName("id") @Required val id: String,
    @SerializedName("customer_number") @Optional val customerNumber: String?,
    @SerializedName("device_counter") @Optional val deviceCounter: Int,
    @SerializedName("username") @Optional val username: String?,
    @SerializedName("email") @Required val email: String,
    @SerializedName("salutation") @Optional val salutation: SalutationDto?,
    @SerializedName("title_id") @Optional val titleId: String?,
    @SerializedName("first_name") @Optional val firstName: String?,
    @SerializedName("last_name") @Optional val lastName: String?,
    @SerializedName("date_of_birth") @Optional val dateOfBirth: LocalDate?,
    @SerializedName("street_name") @Optional val street: String?,
    @SerializedName("street_number") @Optional val houseNumber: String?,
    @SerializedName("address_line_two") @Optional val addressLine2: String?,
    @SerializedName("city_name") @Optional val city: String?,
    @SerializedName("postal_code") @Optional val postalCode: String?,
    @SerializedName("state_name") @Optional val state: String?,
    @SerializedName("country_code") @Optional val countryCode: String?,
    @SerializedName("phone_number") @Optional val phoneNumber: String?,
    @SerializedName("mobile_number") @Optional val mobileNumber: String?,
    @SerializedName("pending_mobile_number") @Optional val pendingMobileNumber: String?,
    @SerializedName("is_mobile_number_confirmed") @Optional val isMobileNumberConfirmed: Boolean?,
    @SerializedName("is_new_terms_present") @Optional val isNewTermsPresent: Boolean?,
    @SerializedName("is_receipt_enabled") @Optional val isReceiptEnabled: Boolean? = null,
    @SerializedName("favorite_stores") @Optional val favoriteStores: List<String> = emptyList(),
) : DataTransferObject()
