package de.tortanix.tracking

import android.util.Log
import de.tortanix.bela.BuildConfig

/** The level outside SDKs log from: everything in debug builds, warnings and errors otherwise. */
val logLevel: Int = if (BuildConfig.DEBUG) Log.VERBOSE else Log.WARN
