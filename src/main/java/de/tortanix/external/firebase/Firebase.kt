package de.tortanix.external.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.analytics.AnonymousUser
import de.tortanix.log.logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's Firebase: initialised from the app's own settings (google_app_id and the other
 * Firebase strings in res), with analytics and error reports under the anonymous user's id.
 */
@Singleton
class Firebase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val anonymousUser: AnonymousUser,
) {
    private val log by logger()

    private val analytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(context)

    private val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    var isAnalyticsEnabled = false
        private set

    val isErrorReportingEnabled: Boolean
        get() = crashlytics.isCrashlyticsCollectionEnabled

    /**
     * The Firebase init provider of the libraries' manifests is not merged, so the app starts
     * Firebase here; without settings (no google_app_id) Firebase stays off.
     */
    fun init() {
        if (FirebaseApp.getApps(context).isEmpty() && FirebaseApp.initializeApp(context) == null) {
            log.warning("Firebase settings missing, Firebase not initialised.")
        }
        val userId = anonymousUser.id
        analytics.setUserId(userId)
        crashlytics.setUserId(userId)
    }

    fun setAnalyticsEnabled(enable: Boolean) {
        analytics.setAnalyticsCollectionEnabled(enable)
        isAnalyticsEnabled = enable
    }

    fun setErrorReportingEnabled(enable: Boolean) {
        crashlytics.setCrashlyticsCollectionEnabled(enable)
    }

    fun logEvent(name: String, params: Map<String, Any?>) {
        analytics.logEvent(name, params.toBundle())
    }

    fun logScreen(name: String) {
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, name) },
        )
    }

    fun recordException(cause: Throwable) {
        crashlytics.recordException(cause)
    }

    /** Null values are left out; types Firebase has no parameter for are sent as text. */
    private fun Map<String, Any?>.toBundle() = Bundle().also { bundle ->
        forEach { (key, value) ->
            when (value) {
                null -> Unit
                is String -> bundle.putString(key, value)
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putLong(key, if (value) 1L else 0L)
                else -> bundle.putString(key, value.toString())
            }
        }
    }
}
