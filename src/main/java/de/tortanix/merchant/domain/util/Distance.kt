/*
 * Returns stores carrying their distance from an Android location, measured by DistanceUtils from
 * both latitudes and longitudes; a null destination returns the same list unchanged.
 */
package de.tortanix.merchant.domain.util

import android.location.Location

import de.tortanix.merchant.domain.model.Store
import de.tortanix.util.DistanceUtils

suspend fun List<Store>.updateDistances(destination: Location?): List<Store> {
    if (destination == null) return this
    return map { it.updateDistances(destination) }
}

private suspend fun Store.updateDistances(destination: Location): Store {
    // A store without a location gets a null distance, which replaces any earlier value.
    val distance: Double? = location?.let { destination.calculateDistanceTo(it) }
    return copy(distance = distance)
}

private suspend fun Location.calculateDistanceTo(destination: de.tortanix.model.Location): Double =
    DistanceUtils.distanceBetween(latitude, longitude, destination.latitude, destination.longitude)
