package de.tortanix.wallet.data.api.paymentmethod.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import de.tortanix.wallet.data.api.dto.PaymentMethodStatusDto
import de.tortanix.wallet.data.api.dto.PaymentMethodTypeDto

/**
 * A payment method of the customer as sent by the server.
 */
data class PaymentMethodDto(
    @Required @SerializedName("id") val id: String,
    @Required @SerializedName("code") val code: String,
    @Required @SerializedName("type") val type: PaymentMethodTypeDto,
    @Required @SerializedName("name") val name: String,
    @Required @SerializedName("order") val order: Int,
    @Required @SerializedName("status") val status: PaymentMethodStatusDto,
    @Required @SerializedName("can_checkout") val canCheckout: Boolean,
    @Optional @SerializedName("name_of_bank") val nameOfBank: String? = null,
    @Optional @SerializedName("pan") val pan: String? = null,
    @Optional @SerializedName("mandate_reference") val mandateReference: String? = null,
    @Optional @SerializedName("daily_limit") val dailyLimit: Double? = null,
) : DataTransferObject()
