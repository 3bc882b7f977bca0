package de.tortanix.store.feature

import com.google.android.gms.maps.model.LatLng
import de.tortanix.merchant.domain.model.Store

/**
 * Null for a store without a location.
 */
fun Store.getMapMarker(): Map.Marker? =
    location?.let { Map.Marker(position = LatLng(it.latitude, it.longitude), title = name) }
