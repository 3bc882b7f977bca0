/*
 * Repository contract for the version check, whose result arrives as a flow of Outcome values.
 */
package de.tortanix.version.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.version.domain.model.Version
import kotlinx.coroutines.flow.Flow

interface VersionRepository {
    suspend fun getVersion(): Flow<Outcome<Version, Error>>
}
