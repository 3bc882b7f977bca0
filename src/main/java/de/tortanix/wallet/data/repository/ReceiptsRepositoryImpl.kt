/*
 * Serves single receipts by id through the generic cached-data use case. Local and remote receipt
 * data sources sit behind one per-id interface. The class is a singleton with the application
 * coroutine scope and API client handed to its AuthorizedRepository base, so one instance is
 * shared app-wide. Sync, like clear, only empties local receipts.
 */
package de.tortanix.wallet.data.repository

import de.tortanix.api.ApiClient
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.user.data.repository.AuthorizedRepository
import de.tortanix.wallet.data.datasource.receipt.ReceiptLocalDataSource
import de.tortanix.wallet.data.datasource.receipt.ReceiptRemoteDataSource
import de.tortanix.wallet.domain.model.Receipt
import de.tortanix.wallet.domain.repository.ReceiptsRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Singleton
class ReceiptsRepositoryImpl @Inject constructor(
    @ApplicationScope
    private val externalScope: CoroutineScope,
    apiClient: ApiClient,
    private val localDataSource: ReceiptLocalDataSource,
    private val remoteDataSource: ReceiptRemoteDataSource
) : AuthorizedRepository(externalScope, apiClient), ReceiptsRepository {
    /**
     * Binds one receipt id to the local lookup, the remote fetch and the staleness check, so the
     * generic use case can choose between cached and remote data without knowing about receipts.
     */
    private inner class FilterByIdInterface(val id: String): DataInterface<Receipt>{
        override suspend fun isOutdated(data: Receipt) = localDataSource.isOutdated(data)
        override suspend fun getLocalData() = localDataSource.getReceipt(id)
        override suspend fun getRemoteData() = remoteDataSource.getReceipt(id)
        /**
         * The block body makes save return Unit whatever the local data source's save returns.
         */
        override suspend fun save(data: Receipt) { localDataSource.save(data) }
    }

    override suspend fun getById(request: RequestById): Flow<Outcome<Receipt, Error>> {
        // A new interface and use case are built on each call, so no state is kept between
        // lookups.
        return GetDataUseCase(FilterByIdInterface(request.id)).getFlow(request)
    }

    override suspend fun sync() = clear()

    override suspend fun clear() {
        localDataSource.clear()
    }
}
