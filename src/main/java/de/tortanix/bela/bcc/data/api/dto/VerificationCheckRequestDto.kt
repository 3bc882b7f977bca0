/*
 * Body of a code check: the number in to, plus the code the user received.
 */
package de.tortanix.bela.bcc.data.api.dto

import com.google.gson.annotations.SerializedName

data class VerificationCheckRequestDto(
    @SerializedName("to") val to: String,
    @SerializedName("code") val code: String,
)
