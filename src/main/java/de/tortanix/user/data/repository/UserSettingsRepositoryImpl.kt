/*
 * Delivers the customer settings as a flow of outcomes by handing a local-and-remote source pair
 * to GetDataUseCase, together with the caller's request. Unlike the user repository, no session
 * check and no shared state are involved.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.Result
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.user.data.datasource.SettingsLocalDataSource
import de.tortanix.user.data.datasource.SettingsRemoteDataSource
import de.tortanix.user.domain.model.Settings
import de.tortanix.user.domain.repository.UserSettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The customer settings (password rules, security questions, titles, terms, device limit), stored locally
 * and read again from the server once outdated.
 */
class UserSettingsRepositoryImpl @Inject constructor(
    private val localDataSource: SettingsLocalDataSource,
    private val remoteDataSource: SettingsRemoteDataSource,
) : UserSettingsRepository {

    /**
     * A new SettingsInterface is created for each call, but it holds no state of its own.
     */
    override suspend fun getSettings(request: Request): Flow<Outcome<Settings, Error>> =
        GetDataUseCase(SettingsInterface()).getFlow(request)

    private inner class SettingsInterface : DataInterface<Settings> {
        override suspend fun getLocalData(): Result<Settings?, Error> = localDataSource.getSettings()
        override suspend fun getRemoteData(): Result<Settings, Error> = remoteDataSource.getSettings()
        override suspend fun save(data: Settings) = localDataSource.save(data)
        // Whether settings are outdated is asked of the local source only; the settings passed in
        // are not looked at.
        override suspend fun isOutdated(data: Settings): Boolean = localDataSource.isOutdated()
    }
}
