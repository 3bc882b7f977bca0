/*
 * Keeps the customer settings in the local database through UserSettingsDao. It converts Settings
 * to the stored entity on save and back again on read.
 */
package de.tortanix.user.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.user.data.db.dao.UserSettingsDao
import de.tortanix.user.data.mapper.SettingsDomainMapper.mapToEntity
import de.tortanix.user.data.mapper.SettingsEntityMapper.mapToSettings
import de.tortanix.user.domain.model.Settings
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

class SettingsLocalDataSource @Inject constructor(
    private val settingsDao: UserSettingsDao
) : LocalDataSource {

    /**
     * Set to one hour, where UserLocalDataSource uses five minutes.
     */
    override val expirationInterval: Duration = 1.hours

    /**
     * An empty table yields a Failure with Error.Data.NotFound, never null.
     */
    suspend fun getSettings(): Result<Settings, Error> =
        settingsDao.get()?.let { Result.Success(it.mapToSettings()) } ?: Result.Failure(Error.Data.NotFound)

    suspend fun save(settings: Settings) {
        settingsDao.upsert(settings.mapToEntity())
    }

    override suspend fun clear() {
        settingsDao.deleteAll()
    }

    /**
     * The time of the oldest row, or null when the table is empty.
     */
    override suspend fun lastModified(): Long? = settingsDao.lastModified()
}
