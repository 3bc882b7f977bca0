/*
 * Verification reply: the number in to, marked Required, and a flag read from the approved key.
 */
package de.tortanix.bela.bcc.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required

data class VerificationResponseDto(
    @SerializedName("to") @Required val to: String,
    @SerializedName("approved") val isApproved: Boolean,
) : DataTransferObject()
