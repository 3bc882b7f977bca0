/*
 * Serves the organization through GetDataUseCase, which is handed an inner adapter that wires its
 * local-read, staleness-check, save and remote-fetch calls to the two injected data sources. The
 * class is open and exposes both sources as internal properties so a subclass can reuse them, and
 * sync does no network work but only clears the local copy.
 */
package de.tortanix.merchant.data.repository

import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.merchant.data.datasource.OrganizationLocalDataSource
import de.tortanix.merchant.data.datasource.OrganizationRemoteDataSource
import de.tortanix.merchant.domain.model.Organization
import de.tortanix.merchant.domain.repository.OrganizationRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

open class OrganizationRepositoryImpl @Inject internal constructor(
    internal val localDataSource: OrganizationLocalDataSource,
    internal val remoteDataSource: OrganizationRemoteDataSource,
) : OrganizationRepository {

    suspend fun getOrganization(request: Request): Flow<Outcome<Organization, de.tortanix.data.Error>> =
        GetDataUseCase(OrganizationIO()).getFlow(request)

    override suspend fun sync() = clear()

    override suspend fun clear() {
        localDataSource.clear()
    }

    /**
     * Inner so it can reach the enclosing repository's data sources; a fresh instance is created
     * on each getOrganization call.
     */
    private inner class OrganizationIO : DataInterface<Organization> {
        override suspend fun isOutdated(data: Organization): Boolean = localDataSource.isOutdated(data)
        override suspend fun getLocalData() = localDataSource.getOrganization()
        override suspend fun getRemoteData() = remoteDataSource.getOrganization()
        override suspend fun save(data: Organization) = localDataSource.save(data)
    }
}
