/*
 * Persists API credentials in the preferences DataStore from context.apiPreferences: the access
 * token, refresh token and device secret as objects, and the device id as a plain string. Each
 * object getter loads the string under its key and returns null when nothing is stored. Otherwise
 * it deserializes the string with Gson and passes the result through Json.onDeserialized. Setters
 * write through the save extension under the same key their getter reads. As a Hilt singleton, one
 * instance serves the whole application.
 */
package de.tortanix.api.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.api.internal.security.DeviceSecret
import de.tortanix.api.internal.security.Token
import de.tortanix.data.serialization.Gson
import de.tortanix.data.serialization.Json
import de.tortanix.io.preferences.load
import de.tortanix.io.preferences.remove
import de.tortanix.io.preferences.save
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ApiPreferences @Inject constructor(
    @ApplicationContext context: Context,
) : SecretOwner {
    private val preferences: DataStore<Preferences> = context.apiPreferences

    companion object {
        const val PREFERENCES = "de.tortanix.api"
        /**
         * Renaming any of these keys leaves already stored values unreadable, because loads look
         * values up by this exact name.
         */
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_DEVICE_SECRET = "device_secret"
        private const val KEY_DEVICE_ID = "device_id"
    }

    internal suspend fun getAccessToken(): Token? = preferences.load(stringPreferencesKey(KEY_ACCESS_TOKEN))
        ?.let { Json.onDeserialized(Gson.deserialize<Token>(it, Token::class.java)) }

    internal suspend fun setAccessToken(accessToken: Token?) {
        preferences.save(KEY_ACCESS_TOKEN, accessToken)
    }

    internal suspend fun getRefreshToken(): Token? = preferences.load(stringPreferencesKey(KEY_REFRESH_TOKEN))
        ?.let { Json.onDeserialized(Gson.deserialize<Token>(it, Token::class.java)) }

    internal suspend fun setRefreshToken(refreshToken: Token?) {
        preferences.save(KEY_REFRESH_TOKEN, refreshToken)
    }

    /**
     * Implements the read side of SecretOwner; writing stays internal through setDeviceSecret.
     */
    override suspend fun getDeviceSecret(): DeviceSecret? = preferences.load(stringPreferencesKey(KEY_DEVICE_SECRET))
        ?.let { Json.onDeserialized(Gson.deserialize<DeviceSecret>(it, DeviceSecret::class.java)) }

    internal suspend fun setDeviceSecret(deviceSecret: DeviceSecret?) {
        preferences.save(KEY_DEVICE_SECRET, deviceSecret)
    }

    /**
     * Built once and shared by getDeviceId and setDeviceId, whereas the other keys are rebuilt on
     * each call.
     */
    private val deviceIdKey = stringPreferencesKey(KEY_DEVICE_ID)

    internal suspend fun getDeviceId(): String? = preferences.load(deviceIdKey)

    // A null device id clears the stored value.
    internal suspend fun setDeviceId(deviceId: String?) {
        if (deviceId != null) {
            preferences.save(deviceIdKey, deviceId)
        } else {
            preferences.remove(deviceIdKey)
        }
    }
}
