package de.tortanix.util

import android.location.Location

object DistanceUtils {
    /** the distance in metres between two points on the WGS84 ellipsoid. */
    fun distanceBetween(startLatitude: Double, startLongitude: Double, endLatitude: Double, endLongitude: Double): Double {
        val results = FloatArray(1)
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results)
        return results[0].toDouble()
    }
}
