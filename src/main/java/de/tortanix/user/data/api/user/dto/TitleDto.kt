/*
 * One title as a required id and its display text, both read from JSON.
 */
package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required

data class TitleDto(
    @SerializedName("id") @Required val id: String,
    @SerializedName("text") @Required val text: String,
) : DataTransferObject()
