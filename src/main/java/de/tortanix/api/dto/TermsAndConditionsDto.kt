package de.tortanix.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required
import java.time.LocalDateTime

/**
 * A version of the terms and conditions.
 */
data class TermsAndConditionsDto(
    @SerializedName("id") @Required val id: String,
    @SerializedName("text") @Required val text: String,
    @SerializedName("release_date") @Optional val releaseDate: LocalDateTime?,
) : DataTransferObject()
