package de.tortanix.wallet.data.api.paymentmethod.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.AddressDto
import de.tortanix.wallet.data.api.dto.CardHolderDto
import de.tortanix.wallet.data.api.dto.CardProgramDto
import java.time.LocalDate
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
    @Optional @SerializedName("card_holder") val cardHolder: CardHolderDto? = null,
    @Optional @SerializedName("billing_address") val billingAddress: AddressDto? = null,
    @Optional @SerializedName("expiry_date") val expiryDate: LocalDate? = null,
    @Optional @SerializedName("number") val number: String? = null,
    @Optional @SerializedName("balance") val balance: Double? = null,
    @Optional @SerializedName("card_program") val cardProgram: CardProgramDto? = null,
) : DataTransferObject()
