/*
 * Leaflet repository that builds, for each request, a small adapter tying one store id to the
 * local and remote data sources. It hands that adapter and the request to GetDataUseCase and
 * returns its flow. Clearing and syncing both just empty the local source.
 */
package de.tortanix.leaflet.data.repository

import de.tortanix.data.RequestById
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.leaflet.data.datasource.LeafletLocalDataSource
import de.tortanix.leaflet.data.datasource.LeafletRemoteDataSource
import de.tortanix.leaflet.domain.model.Leaflet
import de.tortanix.leaflet.domain.repository.LeafletsRepository
import javax.inject.Inject

internal class LeafletsRepositoryImpl @Inject constructor(
    private val localDataSource: LeafletLocalDataSource,
    private val remoteDataSource: LeafletRemoteDataSource,
) : LeafletsRepository {

    override suspend fun getByStoreId(request: RequestById) =
        GetDataUseCase(StoreLeafletsIO(request.id)).getFlow(request)

    /**
     * Sync only empties the local store; the next read fetches again.
     */
    override suspend fun sync() = clear()

    override suspend fun clear() = localDataSource.clear()

    /**
     * Binds storeId into every read and save, so one instance serves one store's leaflets.
     */
    private inner class StoreLeafletsIO(private val storeId: String) : DataInterface<List<Leaflet>> {
        override suspend fun getLocalData() = localDataSource.getListByStore(storeId)
        override suspend fun getRemoteData() = remoteDataSource.getListByStore(storeId)
        // The local source decides staleness from the data alone; the store id plays no part here.
        override suspend fun isOutdated(data: List<Leaflet>) = localDataSource.isOutdated(data)
        /** Only the links to this store are stored, so another store's leaflets are fetched once it is chosen. */
        override suspend fun save(data: List<Leaflet>) {
            localDataSource.save(data.map { it.copy(storeIds = listOf(storeId)) })
        }
    }
}
