/*
 * Serves the full transaction list, one transaction by id, or the transactions of one payment
 * method, each as a flow of outcomes. Each read runs behind an authentication check and hands the
 * work to a use case built from inner adapters over the local and remote transaction sources. The
 * remote side always fetches the whole list; the by-id and by-payment-method reads narrow it with
 * a filter, while their local adapters read the narrowed data from the cache. Syncing does no
 * fetching here and only empties the local store.
 */
package de.tortanix.wallet.data.repository

import de.tortanix.api.ApiClient
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.filter.filterBy
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.usecase.GetDataTransformUseCase
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.user.data.repository.AuthorizedRepository
import de.tortanix.wallet.data.datasource.transaction.TransactionLocalDataSource
import de.tortanix.wallet.data.datasource.transaction.TransactionRemoteDataSource
import de.tortanix.wallet.data.filter.TransactionByIdFilter
import de.tortanix.wallet.data.filter.TransactionByPaymentMethodIdFilter
import de.tortanix.wallet.domain.model.Transaction
import de.tortanix.wallet.domain.repository.TransactionsRepository
import de.tortanix.whitelabel.domain.model.Authentication
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

@Singleton
class TransactionsRepositoryImpl @Inject constructor(
    @ApplicationScope private val externalScope: CoroutineScope,
    apiClient: ApiClient,
    private val localDataSource: TransactionLocalDataSource,
    private val remoteDataSource: TransactionRemoteDataSource
) : AuthorizedRepository(externalScope, apiClient), TransactionsRepository {

    override suspend fun getList(
        request: Request
    ): Flow<Outcome<List<Transaction>, Error>> {
        // Because authorizedFlow wraps its block in flow, the authentication check and the use
        // case both run when the returned flow is collected, not when getList is called.
        return authorizedFlow {
            val useCase = GetDataUseCase(ListInterface())
            emitAll(useCase.getFlow(request))
        }
    }

    override suspend fun getById(
        request: RequestById
    ): Flow<Outcome<Transaction, Error>> {
        return authorizedFlow {
            // The id from the request selects the transaction; the use case still works from the
            // full remote list through ListInterface.
            val useCase = GetTransactionByIdUseCase(request.id)
            emitAll(useCase.getFlow(request))
        }
    }

    override suspend fun getListByPaymentMethod(request: RequestById): Flow<Outcome<List<Transaction>, Error>> {
        return authorizedFlow {
            // Here request.id is read as a payment method id, not a transaction id.
            val useCase = GetTransactionByFilterUseCase(request.id)
            emitAll(useCase.getFlow(request))
        }
    }

    override suspend fun sync() {
        // Syncing only delegates to clear, which empties the local store.
        clear()
    }

    override suspend fun clear() {
        localDataSource.clear()
    }

    // Runs the block only when the user's authentication state matches the required one,
    // otherwise emits an Unauthorized failure.
    private fun <T> authorizedFlow(
        block: suspend FlowCollector<Outcome<T, Error>>.() -> Unit
    ): Flow<Outcome<T, Error>> = flow {
        // The required state is fixed to Authenticated, so for this repository the block runs only
        // when isAuthenticated() returns true; otherwise collectors get a single Unauthorized
        // failure.
        val authentication: Authentication = Authentication.Authenticated
        val authenticated = isAuthenticated()
        when {
            authentication is Authentication.Authenticated && authenticated -> block()
            authentication is Authentication.Anonymous && !authenticated -> block()
            else -> emit(Outcome.Failure(Error.Unauthorized))
        }
    }

    /**
     * Full adapter for the whole transaction list, covering cache reads, remote fetches, the
     * staleness check and saving fetched data back to the local store.
     */
    private inner class ListInterface : DataInterface<List<Transaction>> {
        override suspend fun getLocalData() = localDataSource.getTransactions()

        override suspend fun getRemoteData() = remoteDataSource.getTransactions()

        override suspend fun isOutdated(data: List<Transaction>) = localDataSource.isOutdated(data)

        override suspend fun save(data: List<Transaction>) {
            localDataSource.save(data)
        }
    }

    /**
     * Local-only adapter that filters the cached list by payment method id, so the staleness check
     * sees only that subset.
     */
    private inner class LocalTransactionsByPaymentMethodIO(private val id: String) : LocalDataInterface<List<Transaction>> {
        override suspend fun getLocalData() = localDataSource.getTransactions()
            .filterBy(TransactionByPaymentMethodIdFilter.getInstance(id))

        override suspend fun isOutdated(data: List<Transaction>) = localDataSource.isOutdated(data)
    }

        /**
         * Local-only adapter that reads one cached transaction by id and checks that single item
         * for staleness.
         */
        private inner class LocalTransactionById(private val id: String) : LocalDataInterface<Transaction> {
        override suspend fun getLocalData() = localDataSource.getTransaction(id)

        override suspend fun isOutdated(data: Transaction) = localDataSource.isOutdated(data)
    }

    /**
     * Pairs the full-list source with the filtered local view; the filter turns a fetched full
     * list into the same subset the local view returns.
     */
    private inner class GetTransactionByFilterUseCase(id: String) : GetDataTransformUseCase<List<Transaction>, List<Transaction>>(
        ListInterface(),
        LocalTransactionsByPaymentMethodIO(id),
        TransactionByPaymentMethodIdFilter(id)
    )

    /**
     * Same pattern as the filter use case, except the filter reduces the full list to a single
     * Transaction.
     */
    private inner class GetTransactionByIdUseCase(id: String) : GetDataTransformUseCase<List<Transaction>, Transaction>(
        ListInterface(),
        LocalTransactionById(id),
        TransactionByIdFilter(id)
    )
}
