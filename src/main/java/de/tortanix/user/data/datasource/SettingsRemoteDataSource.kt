/*
 * Reads the customer settings from the server through UserApi.getSettings and maps a success to
 * Settings; a failure stays a failure.
 */
package de.tortanix.user.data.datasource

import de.tortanix.api.mapIfSuccess
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.user.UserApi
import de.tortanix.user.data.mapper.SettingsDtoMapper.mapToSettings
import de.tortanix.user.domain.model.Settings
import javax.inject.Inject

class SettingsRemoteDataSource @Inject constructor(
    private val api: UserApi
) {
    suspend fun getSettings(): Result<Settings, Error> =
        api.getSettings().mapIfSuccess { it.mapToSettings() }
}
