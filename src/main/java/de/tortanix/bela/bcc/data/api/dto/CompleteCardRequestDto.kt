/*
 * Body posted to complete a card: the holder name and the phone number.
 */
package de.tortanix.bela.bcc.data.api.dto

import com.google.gson.annotations.SerializedName

data class CompleteCardRequestDto(
    @SerializedName("cardHolder") val cardHolder: String,
    @SerializedName("phoneNumber") val phoneNumber: String,
)
