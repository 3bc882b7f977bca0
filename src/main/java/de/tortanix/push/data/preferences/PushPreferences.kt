/*
 * Stores the push token, a push id and a notifications-enabled flag in a preferences store taken
 * from the application context, and mirrors the flag in a state flow. The token and push id
 * setters delete their key on null and save it otherwise. A flag read first checks the
 * notification permission. Only when that passes does it use the in-memory value, then the stored
 * one, then the caller's default, and it caches whichever wins. setNotificationsEnabled updates
 * that cache before saving, so later reads and collectors of isEnabled see the new value at once.
 */
package de.tortanix.push.data.preferences

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.io.preferences.getPreferences
import de.tortanix.io.preferences.load
import de.tortanix.io.preferences.remove
import de.tortanix.io.preferences.save
import de.tortanix.log.logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class PushPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {

    companion object {
        private const val KEY_FCM_TOKEN = "fcm_token"
        private const val KEY_PUSH_ID = "push_id"
        private const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
    }

    private val log by logger()

    /**
     * Null means neither loaded nor set yet, which lets getPreferenceEnabled tell that case apart
     * from a cached false.
     */
    private val _isEnabled: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val isEnabled = _isEnabled.asStateFlow()

    private val preferences = context.getPreferences()
    private val fcmTokenKey = stringPreferencesKey(KEY_FCM_TOKEN)
    private val pushIdKey = stringPreferencesKey(KEY_PUSH_ID)
    private val notificationsEnabledKey = booleanPreferencesKey(KEY_NOTIFICATIONS_ENABLED)

    suspend fun getToken(): String? = preferences.load(fcmTokenKey)

    suspend fun setToken(fcmToken: String?) {
        // Passing null deletes the key instead of storing a value, so getToken returns null
        // afterwards.
        if (fcmToken == null) preferences.remove(fcmTokenKey)
        else preferences.save(fcmTokenKey, fcmToken)
    }

    suspend fun getPushId(): String? = preferences.load(pushIdKey)

    suspend fun setPushId(pushId: String?) {
        if (pushId == null) preferences.remove(pushIdKey)
        else preferences.save(pushIdKey, pushId)
    }

    suspend fun setNotificationsEnabled(enable: Boolean) {
        // The cache is written before the save, and reads prefer the cache, so a read that runs
        // while the save is still pending already returns the new value.
        _isEnabled.value = enable
        preferences.save(notificationsEnabledKey, enable)
    }

    suspend fun getNotificationsEnabled(defaultValue: Boolean): Boolean {
        // Without the permission this returns false and leaves both the cache and the stored value
        // untouched. For example, on API 33 with POST_NOTIFICATIONS denied and true stored, the
        // result is false and isEnabled can stay null.
        return if (hasPermissions()) getPreferenceEnabled(defaultValue) else false
    }

    // The cached value wins; otherwise the stored one is loaded and cached.
    private suspend fun getPreferenceEnabled(defaultValue: Boolean): Boolean {
        // Example: with nothing cached or stored and a default of true, true is cached and
        // returned. A later call with a default of false still returns true.
        return _isEnabled.value
            ?: (preferences.load(notificationsEnabledKey)
                ?: defaultValue).also { enabled ->
                _isEnabled.value = enabled
                log.debug { "Notifications enabled: $enabled" }
            }
    }

    /**
     * Below API 33 (TIRAMISU) there is no runtime notification permission to check, so the result
     * is true.
     */
    private fun hasPermissions() = (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED)
        .also { log.debug { "Permissions granted: $it" } }
}
