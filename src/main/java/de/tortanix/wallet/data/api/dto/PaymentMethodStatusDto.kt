/*
 * Status of a payment method; each constant maps from the JSON string of the same name.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName

enum class PaymentMethodStatusDto {
    @SerializedName("ACTIVE") ACTIVE,
    @SerializedName("SUSPENDED") SUSPENDED,
    @SerializedName("ACTIVATION_NEEDED") ACTIVATION_NEEDED,
    @SerializedName("PENDING") PENDING,
}
