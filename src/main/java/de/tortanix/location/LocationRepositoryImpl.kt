/*
 * Supplies device location from the fused location provider, but only when runtime location
 * permissions are granted. The lazily built permission list is shared by isGranted and the
 * permission request. Both location getters call isGranted first and return null without querying
 * the provider if any listed permission is denied. Queries suspend on the provider's Task through
 * await, so they must run in a coroutine, and a failed task reaches the caller as an exception.
 */
package de.tortanix.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat

import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import dagger.hilt.android.qualifiers.ApplicationContext

import de.tortanix.log.logger
import de.tortanix.repository.LocationRepository

import javax.inject.Inject

import kotlinx.coroutines.tasks.await

internal class LocationRepositoryImpl @Inject constructor(@ApplicationContext private val context: Context,) :
    LocationRepository {

    private val log by logger()

    /**
     * Computed once on first access and logged; isGranted requires every entry here to be granted.
     */
    override val permissions: List<String> by lazy {
        log.verbose { "Initiate location permissions." }

        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            else -> listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }.also {
            log.debug { "Location permissions=$it" }
        }
    }

    override fun requestPermissions(launcher: ActivityResultLauncher<Array<out String>>) {
        super.requestPermissions(launcher)
    }

    /**
     * A null result means either a missing permission or that the provider has no cached fix.
     */
    override suspend fun getLastKnownLocation(): Location? = when {
        isGranted() -> getLastLocation()
        else -> null
    }

    override suspend fun getCurrentLocation(): Location? = when {
        // Requests balanced power accuracy with no cancellation token, so the request runs until
        // the provider completes it.
        isGranted() -> getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
        else -> null
    }

    override fun isGranted(): Boolean {
        log.verbose { "Check permissions." }
        // Stops at the first denied permission; an empty list would return true because no check
        // fails.
        for (permission in permissions) {
            log.debug { "Check if permission '$permission' is granted." }
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                log.debug { "Permission '$permission' is denied." }
                return false
            } else {
                log.debug { "Permission '$permission' is granted." }
            }
        }
        return true
    }

    private suspend fun getCurrentLocation(priority: Int): Location? =
        LocationServices.getFusedLocationProviderClient(context).getCurrentLocation(priority, null).await()

    private suspend fun getLastLocation(): Location? =
        LocationServices.getFusedLocationProviderClient(context).lastLocation.await()
}
