/*
 * A supported payment method as JSON: code and name are required, while logo, type, limit and two
 * requirement blocks are optional. The blocks tell which card holder data must be given and, for
 * SEPA, the creditor id.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required

data class SupportedPaymentMethodDto(
    @Required @SerializedName("code") val code: String,
    @Required @SerializedName("name") val name: String,
    @Optional @SerializedName("logo_url") val logoUrl: String?,
    @Optional @SerializedName("type") val type: PaymentMethodTypeDto?,
    @Optional @SerializedName("limit") val limit: Int?,
    @Optional @SerializedName("card_holder_requirements") val cardHolderRequirements: CardHolderRequirementsDto?,
    @Optional @SerializedName("sepa_requirements") val sepaRequirements: SepaRequirementsDto?,
) : DataTransferObject() {

    /**
     * Each flag is a nullable Boolean, so absent, true and false are three separate cases; minAge
     * is a number, not a flag.
     */
    data class CardHolderRequirementsDto(
        @Optional @SerializedName("required") val isRequired: Boolean?,
        @Optional @SerializedName("address_required") val isAddressRequired: Boolean?,
        @Optional @SerializedName("date_of_birth_required") val isDateOfBirthRequired: Boolean?,
        @Optional @SerializedName("min_age") val minAge: Int?,
        @Optional @SerializedName("mobile_number_required") val isMobileNumberRequired: Boolean?,
        @Optional @SerializedName("phone_number_required") val isPhoneNumberRequired: Boolean?,
        @Optional @SerializedName("email_required") val isEmailRequired: Boolean?,
    ) : DataTransferObject()

    /**
     * Holds only the creditor id, which may be missing.
     */
    data class SepaRequirementsDto(
        @Optional @SerializedName("creditor_id") val creditorId: String?,
    ) : DataTransferObject()
}
