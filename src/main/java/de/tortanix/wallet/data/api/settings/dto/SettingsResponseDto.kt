/*
 * Answer to the settings call: a required settings object whose fields are each optional.
 */
package de.tortanix.wallet.data.api.settings.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import de.tortanix.wallet.data.api.dto.SupportedPaymentMethodDto

class SettingsResponseDto(
    @Required @SerializedName("settings") val settings: SettingsDto,
) : ApiResponseDto() {

    /**
     * Every field is nullable with no default, so a key the server leaves out reads as null;
     * callers must keep null apart from false, zero or an empty list, e.g. a null
     * paymentMethodLimit is not a limit of zero.
     */
    data class SettingsDto(
        @Optional @SerializedName("payment_supported") val isPaymentSupported: Boolean?,
        @Optional @SerializedName("loyalty_supported") val isLoyaltySupported: Boolean?,
        @Optional @SerializedName("payment_method_limit") val paymentMethodLimit: Int?,
        @Optional @SerializedName("country_codes") val countryCodes: List<String>?,
        @Optional @SerializedName("payment_methods") val paymentMethods: List<SupportedPaymentMethodDto>?,
    ) : DataTransferObject()
}
