/*
 * Holds a point as a pair of latitude and longitude doubles.
 */
package de.tortanix.model

data class Location(
    val latitude: Double,
    val longitude: Double,
)
