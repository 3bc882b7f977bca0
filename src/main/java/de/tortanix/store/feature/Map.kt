/*
 * Google Maps helpers for the store map: configure switches off all gestures and the map toolbar,
 * and addMarker places a store's marker and moves the camera onto it.
 */
package de.tortanix.store.feature

import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The store map: a still map centred on one store's marker.
 */
object Map {

    private const val ZOOM = 15f

    data class Marker(
        val position: LatLng,
        val title: String?,
    )

    fun configure(googleMap: GoogleMap, context: Context) {
        googleMap.uiSettings.setAllGesturesEnabled(false)
        googleMap.uiSettings.isMapToolbarEnabled = false
    }

    fun GoogleMap.addMarker(marker: Marker) {
        addMarker(MarkerOptions().position(marker.position).title(marker.title))
        // moveCamera jumps without animation to the marker at zoom 15, a street-level view, so
        // each call recentres on the latest marker.
        moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, ZOOM))
    }
}
