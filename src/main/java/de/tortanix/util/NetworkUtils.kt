/*
 * Checks connectivity through the system ConnectivityManager's active network info.
 */
package de.tortanix.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /** checks if the internet is available. */
    @Deprecated("Implementation is deprecated.")
    fun Context.isNetworkAvailable(): Boolean {
        // A missing ConnectivityManager or no active network falls through to false.
        @Suppress("DEPRECATION")
        return (this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.activeNetworkInfo
            ?.isConnected
            ?: false

    }
}
