/*
 * Describes one card program as Gson reads it from JSON. Each property is bound to a snake_case
 * key through @SerializedName and marked @Required or @Optional. Nested values use other DTOs for
 * type, balance type, currency, merchants and periods.
 */
package de.tortanix.wallet.data.api.dto

import com.google.gson.annotations.SerializedName

import de.tortanix.api.dto.DataTransferObject
import de.tortanix.api.dto.NameIdDto
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required

data class CardProgramDto(
    @Required
    @SerializedName("id")
    val id: String,

    @Required
    @SerializedName("code")
    val code: String,

    @Required
    @SerializedName("type")
    val type: PaymentMethodTypeDto,

    @Required
    @SerializedName("card_issuing_allowed")
    val isCardIssuingAllowed: Boolean,

    @Required
    @SerializedName("balance_type")
    val balanceType: BalanceTypeDto,

    @Required
    @SerializedName("currency")
    val currency: CurrencyDto,

    @Optional
    @SerializedName("max_balance")
    val maxBalance: Double?,

    @Required
    @SerializedName("name")
    val name: String,

    @Required
    @SerializedName("description")
    val description: String?,

    @Optional
    @SerializedName("logo_url")
    val logoUrl: String?,

    @Optional
    @SerializedName("printable_logo_url")
    val printLogoUrl: String?,

    @Optional
    @SerializedName("front_image_url")
    val frontImageUrl: String?,

    @Optional
    @SerializedName("back_image_url")
    val backImageUrl: String?,

    @Required
    @SerializedName("merchants")
    val merchants: List<NameIdDto>,

    @Optional
    @SerializedName("validity_period")
    val validityPeriod: PeriodDto?,

    @Optional
    @SerializedName("pay_in_period")
    val payInPeriod: PeriodDto?,

    @Optional
    @SerializedName("pay_out_period")
    val payOutPeriod: PeriodDto?
) : DataTransferObject()
