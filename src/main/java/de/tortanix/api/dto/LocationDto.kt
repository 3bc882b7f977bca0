/*
 * Coordinate pair that Gson writes and reads as the "latitude" and "longitude" fields.
 */
package de.tortanix.api.dto

import com.google.gson.annotations.SerializedName

data class LocationDto(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
) : DataTransferObject()
