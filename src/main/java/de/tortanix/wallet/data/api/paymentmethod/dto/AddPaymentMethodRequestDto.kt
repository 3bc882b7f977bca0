package de.tortanix.wallet.data.api.paymentmethod.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.AddressDto
import de.tortanix.wallet.data.api.dto.CardHolderDto
import de.tortanix.api.dto.request.ApiRequestDto
import de.tortanix.wallet.data.api.dto.PaymentMethodTypeDto

/**
 * A new payment method; [code] names the supported payment method it is of.
 */
class AddPaymentMethodRequestDto(
    @SerializedName("type") val type: PaymentMethodTypeDto,
    @SerializedName("code") val code: String,
    @SerializedName("name_of_bank") val nameOfBank: String? = null,
    @SerializedName("iban") val iban: String? = null,
    @SerializedName("bic") val bic: String? = null,
    @SerializedName("card_holder") val cardHolder: CardHolderDto? = null,
    @SerializedName("billing_address") val billingAddress: AddressDto? = null,
) : ApiRequestDto()
