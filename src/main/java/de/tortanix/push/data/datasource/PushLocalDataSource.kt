/*
 * Reads and writes the stored push token, push id and enabled flags by passing each call straight
 * to PushPreferences.
 */
package de.tortanix.push.data.datasource

import de.tortanix.push.data.preferences.PushPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class PushLocalDataSource @Inject constructor(
    private val preferences: PushPreferences,
) : PushDataSource {

    /**
     * filterNotNull drops null values, so collectors see a flag only once one has been stored.
     */
    val isPushEnabled: Flow<Boolean> = preferences.isEnabled.filterNotNull()

    suspend fun getNotificationsEnabled(defaultValue: Boolean) = preferences.getNotificationsEnabled(defaultValue)

    suspend fun getToken(): String? = preferences.getToken()

    suspend fun setToken(token: String) = preferences.setToken(token)

    suspend fun getPushId(): String? = preferences.getPushId()

    suspend fun setPushId(id: String) = preferences.setPushId(id)
}
