/*
 * Serves stores by extending the organization repository: the remote side still fetches and saves
 * a whole Organization, the local side reads stores, and a transformer turns the organization into
 * the requested store list or single store. getList and getById each build a new
 * GetDataTransformUseCase subclass per call, differing only in the local reader and the
 * transformer, and sync, like clear, only empties the local cache.
 */
package de.tortanix.merchant.data.repository

import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.interfaces.RemoteDataInterface
import de.tortanix.data.usecase.GetDataTransformUseCase
import de.tortanix.merchant.data.datasource.OrganizationRemoteDataSource
import de.tortanix.merchant.data.datasource.StoreLocalDataSource
import de.tortanix.merchant.data.filter.StoreByIdFilter
import de.tortanix.merchant.data.filter.StoresByOrganizationFilter
import de.tortanix.merchant.domain.model.Organization
import de.tortanix.merchant.domain.model.Store
import de.tortanix.merchant.domain.repository.StoresRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

internal class StoresRepositoryImpl @Inject constructor(
    localDataSource: StoreLocalDataSource,
    remoteDataSource: OrganizationRemoteDataSource,
) : StoresRepository, OrganizationRepositoryImpl(localDataSource = localDataSource, remoteDataSource = remoteDataSource) {

    override suspend fun getList(request: Request): Flow<Outcome<List<Store>, de.tortanix.data.Error>> =
        GetAllUseCase().getFlow(request)

    override suspend fun getById(request: RequestById): Flow<Outcome<Store, de.tortanix.data.Error>> =
        GetStoreByIdUseCase(id = request.id).getFlow(request)

    override suspend fun sync() = clear()

    override suspend fun clear() {
        localDataSource.clear()
    }

    /**
     * Shared by both use cases, so even a single-store request fetches and saves the full
     * organization.
     */
    private inner class RemoteListInterface : RemoteDataInterface<Organization> {
        override suspend fun getRemoteData() = remoteDataSource.getOrganization()
        override suspend fun save(data: Organization) = localDataSource.save(data)
    }

    private inner class LocalListInterface : LocalDataInterface<List<Store>> {
        override suspend fun isOutdated(data: List<Store>): Boolean = localDataSource.isOutdated(data)
        override suspend fun getLocalData() = localDataSource.getStores()
    }

    /**
     * Captures the requested id so that the local lookup and the staleness check both work on that
     * one store.
     */
    private inner class LocalFilterByIdInterface(private val id: String) : LocalDataInterface<Store> {
        override suspend fun isOutdated(data: Store): Boolean = localDataSource.isOutdated(data)
        override suspend fun getLocalData() = localDataSource.getStoreById(id = id)
    }

    private inner class GetAllUseCase : GetDataTransformUseCase<Organization, List<Store>>(
        remoteInterface = RemoteListInterface(),
        localInterface = LocalListInterface(),
        dataTransformer = StoresByOrganizationFilter().modifier,
    )

    /**
     * StoreByIdFilter gets the same id as the local interface, so the transform on the remote path
     * and the local lookup stay on one store.
     */
    private inner class GetStoreByIdUseCase(id: String) : GetDataTransformUseCase<Organization, Store>(
        remoteInterface = RemoteListInterface(),
        localInterface = LocalFilterByIdInterface(id = id),
        dataTransformer = StoreByIdFilter(id),
    )
}
