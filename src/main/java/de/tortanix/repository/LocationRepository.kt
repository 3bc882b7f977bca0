/*
 * Suspending current and last-known location lookups layered on permission handling.
 */
package de.tortanix.repository

import android.location.Location

interface LocationRepository:PermissionRepository {
    suspend fun getCurrentLocation(): Location?
    suspend fun getLastKnownLocation(): Location?
}
