/*
 * Keeps the user's payment methods in an in-memory list that mirrors local storage, and serves
 * reads and changes through a remote and a local data source. Each public method hands off to an
 * inherited authorized helper with Authentication.Authenticated. The inner use case and interface
 * classes supply the remote call, plus the local save or delete that follows success. Reads
 * through ListInterface check the in-memory list before storage. The list is filled from storage
 * by onPaymentMethodsChanged and emptied by clear. On login, sync empties memory and storage, then
 * runs a full load.
 */
package de.tortanix.wallet.data.repository

import de.tortanix.api.ApiClient
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.Result
import de.tortanix.data.flow.execute.ExecutionUseCase
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.interfaces.RemoteDataInterface
import de.tortanix.data.usecase.GetDataTransformUseCase
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.user.data.repository.AuthorizedRepository
import de.tortanix.wallet.data.datasource.pm.PaymentMethodLocalDataSource
import de.tortanix.wallet.data.datasource.pm.PaymentMethodRemoteDataSource
import de.tortanix.wallet.data.filter.UserPaymentMethodByCodeFilter
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts.AddPaymentMethod
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts.DeletePaymentMethod
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts.UpdatePaymentMethod
import de.tortanix.wallet.domain.model.contract.UserSepaContracts.ActivateSepa
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository
import de.tortanix.whitelabel.domain.model.Authentication
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@Singleton
internal class PaymentMethodsRepositoryImpl @Inject constructor(
    @ApplicationScope private val externalScope: CoroutineScope,
    apiClient: ApiClient,
    private val localDataSource: PaymentMethodLocalDataSource,
    private val remoteDataSource: PaymentMethodRemoteDataSource
) : AuthorizedRepository(externalScope, apiClient),
    PaymentMethodsRepository {

    //==============================================================================================
    // region Local cache
    //==============================================================================================

    private val _paymentMethodsState: MutableStateFlow<List<UserPaymentMethod>> =
        MutableStateFlow(emptyList())

    /**
     * Because it is shared eagerly in the application scope, collection starts as soon as the
     * repository is built, so onStart runs a full getList load once at that point. The load is
     * collected to completion before the mirrored list begins flowing. Until then the value is the
     * initial empty list.
     */
    override val paymentMethodsState: StateFlow<List<UserPaymentMethod>> =
        _paymentMethodsState
            .filterNotNull()
            .onStart {
                // trigger to load payment methods if this state flow was started
                getList(Request.load()).collect()
            }
            .stateIn(
                externalScope,
                SharingStarted.Eagerly,
                _paymentMethodsState.value
            )

    /**
     * Replaces the whole list and ignores the previous value, so callers must pass the complete
     * set, not a delta.
     */
    internal fun updateState(state: List<UserPaymentMethod>) =
        _paymentMethodsState.update { state }

    /**
     * Hands the block a single snapshot of the current list; changes made while the block suspends
     * are not seen by it.
     */
    private suspend inline fun <R> withState(block: suspend (state: List<UserPaymentMethod>) -> R): R =
        block(_paymentMethodsState.value)

    //==============================================================================================
    // endregion Local cache
    //==============================================================================================

    //==============================================================================================
    // region Auth Repository
    //==============================================================================================

    override suspend fun getList(
        request: Request
    ): Flow<Outcome<List<UserPaymentMethod>, Error>> = getListAuthorized(this, Authentication.Authenticated, request)

    /**
     * The helper call is wrapped in a flow builder, so nothing runs until the returned flow is
     * collected. The repository is passed twice, both as the authorized receiver and as the source
     * of the by-id use case. getList, by contrast, returns the helper's flow directly.
     */
    override suspend fun getById(
        request: RequestById
    ): Flow<Outcome<UserPaymentMethod, Error>> =
        flow { getPaymentMethodByIdAuthorized(this@PaymentMethodsRepositoryImpl, Authentication.Authenticated, this@PaymentMethodsRepositoryImpl, request) }

    /**
     * Works like getById, but resolves by code, which can require loading the whole list first.
     */
    override suspend fun getByCode(
        request: RequestById
    ): Flow<Outcome<UserPaymentMethod, Error>> = flow {
        getPaymentMethodByCodeAuthorized(this@PaymentMethodsRepositoryImpl, Authentication.Authenticated, this@PaymentMethodsRepositoryImpl, request)
    }

    // Each change refreshes paymentMethodsState before its success reaches the collector.
    override suspend fun add(
        request: AddPaymentMethod.Request
    ): Flow<Outcome<AddPaymentMethod.Success, Error>> = addAuthorized(this, Authentication.Authenticated, request)

    override suspend fun activate(
        request: ActivateSepa.Request
    ): Flow<Outcome<ActivateSepa.Success, Error>> = activateAuthorized(this, Authentication.Authenticated, request)

    override suspend fun update(
        request: UpdatePaymentMethod.Request
    ): Flow<Outcome<UpdatePaymentMethod.Success, Error>> = updateAuthorized(this, Authentication.Authenticated, request)

    override suspend fun delete(
        request: DeletePaymentMethod.Request
    ): Flow<Outcome<DeletePaymentMethod.Success, Error>> =
        flow { deletePaymentMethodAuthorized(this@PaymentMethodsRepositoryImpl, Authentication.Authenticated, this@PaymentMethodsRepositoryImpl, request) }

    /**
     * Copies the stored list into memory. A failed read leaves the in-memory list as it was rather
     * than blanking it.
     */
    internal suspend fun onPaymentMethodsChanged() {
        val result = localDataSource.getList()
        if (result is Result.Success) {
            updateState(result.value)
        }
    }

    //==============================================================================================
    // endregion Auth Repository
    //==============================================================================================

    //==============================================================================================
    // region Repository
    //==============================================================================================

    override suspend fun onLogin() {
        // The inherited login handling runs first, and only then the reload.
        super.onLogin()
        sync()
    }

    /**
     * Clearing first empties the in-memory list, so ListInterface falls through to storage, which
     * clear has also emptied. The call suspends until the load flow finishes.
     */
    override suspend fun sync() {
        clear()
        getList(Request.load()).collect()
    }

    /**
     * Memory is emptied before storage, so observers see an empty list even if the storage clear
     * suspends or fails.
     */
    override suspend fun clear() {
        updateState(emptyList())
        localDataSource.clear()
    }

    //==============================================================================================
    // endregion Repository
    //==============================================================================================

    //==============================================================================================
    // region UseCases
    //==============================================================================================

    inner class ActivatePaymentMethodUseCase(
        val request: ActivateSepa.Request
    ) : ExecutionUseCase<ActivateSepa.Success>() {
        /**
         * The SEPA activation goes to the remote source. Only on success is the returned sepa
         * entry written to local storage.
         */
        override suspend fun execute() = remoteDataSource.activate(request)
        override suspend fun onSuccess(data: ActivateSepa.Success) {
            localDataSource.save(data.sepa)
        }
    }

    inner class AddPaymentMethodUseCase(
        val request: AddPaymentMethod.Request
    ) : ExecutionUseCase<AddPaymentMethod.Success>() {
        /**
         * The new method is created remotely, and the payment method from the response, not the
         * request, is the one that gets saved.
         */
        override suspend fun execute() = remoteDataSource.add(request)
        override suspend fun onSuccess(data: AddPaymentMethod.Success) {
            localDataSource.save(data.paymentMethod)
        }
    }

    //==============================================================================================
    // region Get payment method
    //==============================================================================================

    internal suspend fun GetPaymentMethodByIdOnSuccess(paymentMethod: UserPaymentMethod) =
        onGetByIdSuccess(Outcome.Success(paymentMethod))

    /**
     * Pairs a remote by-id fetch, which saves what it gets, with a local by-id lookup and its
     * staleness check.
     */
    inner class GetPaymentMethodByIdUseCase(
        id: String
    ) : GetDataUseCase<UserPaymentMethod>(
        RemoteFilterByIdInterface(id),
        LocalFilterByIdInterface(id)
    )

    /**
     * The list is loaded through ListInterface, a direct local lookup by code is attempted, and
     * the filter built from the same code is the transform from list to single item.
     */
    inner class GetPaymentMethodByCodeUseCase(
        code: String
    ) : GetDataTransformUseCase<List<UserPaymentMethod>, UserPaymentMethod>(
        ListInterface(),
        LocalFilterByCodeInterface(code),
        UserPaymentMethodByCodeFilter(code)
    )

    /**
     * Data access for the full list, shared by the by-code lookup.
     */
    inner class ListInterface : DataInterface<List<UserPaymentMethod>> {
        override suspend fun getRemoteData() = remoteDataSource.getList()
        // An empty in-memory list counts as not loaded. For example, with [] storage is read; with
        // [a, b] the call returns Success([a, b]) and storage is never touched. A user with no
        // methods therefore always reaches storage.
        override suspend fun getLocalData(): Result<List<UserPaymentMethod>, Error> = withState {
            if (it.isEmpty()) {
                localDataSource.getList()
            } else {
                Result.success(it)
            }
        }

        // Writes only to storage; the in-memory list changes when onPaymentMethodsChanged copies
        // storage into it.
        override suspend fun save(data: List<UserPaymentMethod>) {
            localDataSource.save(data)
        }

        // Staleness check for a given list, decided entirely by the local data source.
        override suspend fun isOutdated(data: List<UserPaymentMethod>) =
            localDataSource.isOutdated(data)

        // Parameterless staleness check, also decided by the local data source.
        override suspend fun isOutdated() = localDataSource.isOutdated()
    }

    //==============================================================================================
    // endregion Get payment method
    //==============================================================================================

    inner class UpdatePaymentMethodUseCase(
        val request: UpdatePaymentMethod.Request
    ) : ExecutionUseCase<UpdatePaymentMethod.Success>() {
        /**
         * The update is sent remotely, and the payment method from the response replaces the
         * stored one.
         */
        override suspend fun execute() = remoteDataSource.update(request)
        override suspend fun onSuccess(data: UpdatePaymentMethod.Success) {
            localDataSource.save(data.paymentMethod)
        }
    }

    inner class DeletePaymentMethodUseCase(
        private val request: DeletePaymentMethod.Request
    ) : ExecutionUseCase<DeletePaymentMethod.Success>() {
        /**
         * The remote delete runs first; the local removal uses the id from the request, since the
         * success value is not read.
         */
        override suspend fun execute() = remoteDataSource.delete(request)
        override suspend fun onSuccess(data: DeletePaymentMethod.Success) {
            localDataSource.delete(request.id)
        }
    }

    //==============================================================================================
    // endregion UseCases
    //==============================================================================================

    //==============================================================================================
    // region Interfaces
    //==============================================================================================

    private inner class RemoteFilterByIdInterface(
        private val id: String
    ) : RemoteDataInterface<UserPaymentMethod> {
        /**
         * Fetches a single method by id and saves it locally, so later local lookups can find it.
         */
        override suspend fun getRemoteData() = remoteDataSource.getById(id)
        override suspend fun save(data: UserPaymentMethod) {
            localDataSource.save(data)
        }
    }

    private inner class LocalFilterByIdInterface(
        private val id: String
    ) : LocalDataInterface<UserPaymentMethod> {
        /**
         * Looks up by id in storage only, never in the in-memory list.
         */
        override suspend fun getLocalData() = localDataSource.getById(id)
        override suspend fun isOutdated(data: UserPaymentMethod) = localDataSource.isOutdated(data)
    }

    private inner class LocalFilterByCodeInterface(
        private val code: String
    ) : LocalDataInterface<UserPaymentMethod> {
        /**
         * Looks up by code in storage only.
         */
        override suspend fun getLocalData() = localDataSource.getByCode(code)
        override suspend fun isOutdated(data: UserPaymentMethod) = localDataSource.isOutdated(data)
        /**
         * Unlike the by-id interface, this one also provides the parameterless staleness check.
         */
        override suspend fun isOutdated() = localDataSource.isOutdated()
    }

    //==============================================================================================
    // endregion Interfaces
    //==============================================================================================

}
