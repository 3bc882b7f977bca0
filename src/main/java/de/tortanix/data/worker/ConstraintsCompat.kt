/*
 * Builds WorkManager Constraints in one call with defaults of an unmetered network and no
 * charging, idle, battery or storage requirements, so callers pass only what differs.
 */
package de.tortanix.data.worker

import android.os.Build

import androidx.work.Constraints
import androidx.work.NetworkType

/**
 * Helper for constraints
 */
@Suppress("DEPRECATION")
object ConstraintsCompat {

    /**
     * Build compat constraints.
     */
    fun build(
        networkType: NetworkType = NetworkType.UNMETERED,
        requiresCharging: Boolean = false,
        requiresDeviceIdle: Boolean = false,
        requiresBatteryNotLow: Boolean = false,
        requiresStorageNotLow: Boolean = false,
    ): Constraints {
        val builder = Constraints.Builder()
            .setRequiredNetworkType(networkType)
            .setRequiresCharging(requiresCharging)
            .setRequiresBatteryNotLow(requiresBatteryNotLow)
            .setRequiresStorageNotLow(requiresStorageNotLow)
        // Device-idle is only set on API 23 and above; on older versions the requiresDeviceIdle
        // argument is ignored and the builder keeps its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setRequiresDeviceIdle(requiresDeviceIdle)
        }
        return builder.build()
    }
}
