/*
 * Backs the offers repository with a local and a remote source. getList hands a fresh OffersIO to
 * GetDataUseCase, which uses it to read local data, fetch remote data, check staleness and save.
 * Both clear and sync only empty the local store.
 */
package de.tortanix.offer.data.repository

import de.tortanix.data.Request
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.offer.data.datasource.OfferLocalDataSource
import de.tortanix.offer.data.datasource.OfferRemoteDataSource
import de.tortanix.offer.domain.model.Offer
import de.tortanix.offer.domain.repository.OffersRepository
import javax.inject.Inject

internal class OffersRepositoryImpl @Inject constructor(
    private val localDataSource: OfferLocalDataSource,
    private val remoteDataSource: OfferRemoteDataSource,
) : OffersRepository {

    override suspend fun clear() {
        localDataSource.clear()
    }

    override suspend fun sync() {
        clear()
    }

    override suspend fun getList(request: Request) =
        GetDataUseCase(OffersIO()).getFlow(request)

    /**
     * Inner so that each callback reaches the enclosing repository's data sources; a new instance
     * is built on every getList call.
     */
    private inner class OffersIO : DataInterface<List<Offer>> {
        override suspend fun getLocalData() = localDataSource.getList()
        override suspend fun getRemoteData() = remoteDataSource.getList()
        override suspend fun isOutdated(data: List<Offer>) = localDataSource.isOutdated(data)
        override suspend fun save(data: List<Offer>) {
            localDataSource.save(data)
        }
    }
}
