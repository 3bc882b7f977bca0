package de.tortanix.bonial.data.api.dto

import com.google.gson.annotations.SerializedName
import de.tortanix.api.dto.DataTransferObject
import de.tortanix.data.serialization.Required

/**
 * An offer the leaflet page hands over through its JavaScript bridge.
 */
data class OfferDto(
    @SerializedName("id")
    @Required
    val id: String,
    @SerializedName("name")
    @Required
    val name: String,
) : DataTransferObject()
