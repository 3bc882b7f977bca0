package de.tortanix.external.airship

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Gives Airship's callbacks, which Hilt does not inject, the app's [Airship].
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface AirshipEntryPoint {
    fun airship(): Airship
}

/** Null while the application is not a Hilt application. */
internal fun Context.getAirship(): Airship? =
    (applicationContext as? GeneratedComponentManager<*>)?.let {
        EntryPoints.get(it, AirshipEntryPoint::class.java).airship()
    }
