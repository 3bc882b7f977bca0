package de.tortanix.tracking

import android.util.Log
import de.tortanix.bela.BuildConfig

/** How much outside SDKs log: everything in debug and dev builds, errors only otherwise. */
val logLevel: Int
    get() = if (BuildConfig.DEBUG || BuildConfig.DEV_MODE) Log.VERBOSE else Log.ERROR
