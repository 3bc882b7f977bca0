/*
 * Reads this app's version name and code from its own PackageInfo, using an empty string or -1
 * when the lookup fails.
 */
package de.tortanix.util

import android.content.Context
import android.content.pm.PackageInfo
import de.tortanix.log.logger

object PackageUtils {

    private val log by logger(PackageUtils)

    /** returns the version name of the app. */
    @Deprecated("Use repository with BuildConfig.VERSION_NAME instead.")
    fun Context.getManifestVersionName(): String {
        return getPackageInfo()?.versionName ?: ""
    }

    /** returns the version code of the app. */
    @Deprecated("Use repository with BuildConfig.VERSION_CODE instead.")
    fun Context.getManifestVersionCode(): Int {
        return getPackageInfo()?.versionCode ?: -1
    }

    /**
     * Every Throwable is logged as a warning and mapped to null, so callers see a failed lookup
     * only as those fallback values.
     */
    private fun Context.getPackageInfo(): PackageInfo? {
        return try {
            this.packageManager.getPackageInfo(packageName, 0)
        } catch (e: Throwable) {
            log.warning(e)
            null
        }
    }
}
