/*
 * Response to a card lookup: the card number and its two-factor secret, both marked with the
 * project's Required annotation.
 */
package de.tortanix.bela.bcc.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required

data class GetCardResponseDto(
    @SerializedName("cardNumber") @Required val cardNumber: String,
    @SerializedName("twoFactorSecret") @Required val twoFactorSecret: String,
) : DataTransferObject()
