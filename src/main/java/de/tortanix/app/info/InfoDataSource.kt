/*
 * Copies the app's build-time flags and version into fields, so other classes read them through an
 * injected instance.
 */
package de.tortanix.app.info

import de.tortanix.bela.BuildConfig
import javax.inject.Inject

/**
 * Reads the build settings of the app.
 */
class InfoDataSource @Inject constructor() {
    val isProduction: Boolean = BuildConfig.PRODUCTION

    val isDebug: Boolean = BuildConfig.DEBUG

    val isDevMode: Boolean = BuildConfig.DEV_MODE

    val versionName: String = BuildConfig.VERSION_NAME

    val versionCode: Int = BuildConfig.VERSION_CODE
}
