/*
 * Supplies the app's Version by wrapping a single remote data-source call in executeAsFlow, so
 * callers get a Flow of Outcome that holds either a Version or an Error.
 */
package de.tortanix.version.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.flow.execute.executeAsFlow
import de.tortanix.info.domain.repository.InfoRepository
import de.tortanix.version.data.datasource.VersionRemoteDataSource
import de.tortanix.version.domain.model.Version
import de.tortanix.version.domain.repository.VersionRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class VersionRepositoryImpl @Inject constructor(
    private val remoteDataSource: VersionRemoteDataSource,
    private val infoRepository: InfoRepository,
) : VersionRepository {

    /**
     * The repository keeps no copy of its own, so each call goes to the remote data source again.
     */
    override suspend fun getVersion(): Flow<Outcome<Version, Error>> {
        return executeAsFlow {
            remoteDataSource.getVersion()
        }
    }
}
