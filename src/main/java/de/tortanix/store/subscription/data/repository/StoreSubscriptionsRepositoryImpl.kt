/*
 * Keeps an observable list of subscribed store ids in step with a local and a remote data source,
 * choosing between them by authentication state. The public state is filled by a load through
 * GetAllUseCase as soon as the repository exists, and every successful list fetch afterwards
 * writes into it. Add, update and remove go only to the local source when not authenticated.
 * Otherwise they go to the remote source, and the ids it returns are saved locally before the
 * state is reread from local storage. An authentication change clears local data and syncs again.
 */
package de.tortanix.store.subscription.data.repository

import de.tortanix.api.ApiClient
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.Result
import de.tortanix.data.flow.execute.ExecutionUseCase
import de.tortanix.data.interfaces.LocalDataInterface
import de.tortanix.data.interfaces.RemoteDataInterface
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.AddSubscription
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.RemoveSubscription
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.UpdateSubscription
import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository
import de.tortanix.store.subscription.data.datasource.StoreSubscriptionLocalDataSource
import de.tortanix.store.subscription.data.datasource.StoreSubscriptionRemoteDataSource
import de.tortanix.user.data.repository.AuthorizedRepository
import de.tortanix.whitelabel.domain.model.Authentication

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@Singleton
class StoreSubscriptionsRepositoryImpl @Inject constructor(
    @ApplicationScope private val externalScope: CoroutineScope,
    apiClient: ApiClient,
    private val localDataSource: StoreSubscriptionLocalDataSource,
    private val remoteDataSource: StoreSubscriptionRemoteDataSource
) : AuthorizedRepository(externalScope, apiClient), StoreSubscriptionsRepository {

    private val _storesState = MutableStateFlow<List<String>>(emptyList())

    /**
     * With SharingStarted.Eagerly, collection starts at construction in externalScope, so this
     * initial load runs once right away. Its result reaches _storesState through the onEach in
     * getIdList, not through the collect here.
     */
    override val state: StateFlow<List<String>> = _storesState.onStart {
        getIdList(Request.load()).collect()
    }.stateIn(externalScope, SharingStarted.Eagerly, emptyList())

    internal fun updateState(ids: List<String>) {
        _storesState.update { ids }
    }

    /* Data Fetcher */

    private inner class RemoteListInterface : RemoteDataInterface<List<String>> {
        override suspend fun getRemoteData() = remoteDataSource.getIdList()
        override suspend fun save(data: List<String>) {
            localDataSource.save(data)
        }
    }

    inner class LocalListInterface : LocalDataInterface<List<String>> {
        override suspend fun getLocalData() = localDataSource.getIdList()
        override suspend fun isOutdated(data: List<String>): Boolean {
            // While not authenticated, local data is never reported as outdated, whatever the
            // local source would say.
            if (!isAuthenticated()) return false
            return localDataSource.isOutdated(data)
        }
    }

    /* Use Cases */

    private inner class GetAllUseCase : GetDataUseCase<List<String>>(
        RemoteListInterface(),
        LocalListInterface()
    )

    inner class AddUseCase(private val request: AddSubscription.Request) : ExecutionUseCase<UpdateSubscription.Success>() {
        override suspend fun execute(): Result<UpdateSubscription.Success, Error> {
            if (!isAuthenticated()) {
                return localDataSource.add(request)
            }
            // Local storage is overwritten only on success. A failed remote call leaves the stored
            // ids untouched, and its error is returned unchanged.
            val result = remoteDataSource.add(request)
            if (result is Result.Success) {
                localDataSource.save(result.value.ids)
            }
            return result
        }
    }

    inner class UpdateUseCase(private val request: UpdateSubscription.Request) : ExecutionUseCase<UpdateSubscription.Success>() {
        override suspend fun execute(): Result<UpdateSubscription.Success, Error> {
            if (!isAuthenticated()) {
                return localDataSource.update(request)
            }
            // Same order as in AddUseCase: remote first, then a local save of the returned ids
            // only on success.
            val result = remoteDataSource.update(request)
            if (result is Result.Success) {
                localDataSource.save(result.value.ids)
            }
            return result
        }
    }

    inner class RemoveUseCase(private val request: RemoveSubscription.Request) : ExecutionUseCase<UpdateSubscription.Success>() {
        override suspend fun execute(): Result<UpdateSubscription.Success, Error> {
            if (!isAuthenticated()) {
                return localDataSource.remove(request)
            }
            // Same order as in AddUseCase: remote first, then a local save of the returned ids
            // only on success.
            val result = remoteDataSource.remove(request)
            if (result is Result.Success) {
                localDataSource.save(result.value.ids)
            }
            return result
        }
    }

    /* Repository functions */

    override suspend fun getIdList(request: Request): Flow<Outcome<List<String>, Error>> {
        val gauc = GetAllUseCase()
        // Any request from an unauthenticated user is downgraded to a plain load. For example, a
        // sync request becomes Request.load().
        val result = takeOrAnonymous(request)
        // Only Success outcomes change the state. Other outcomes pass through to the caller
        // without touching it.
        return gauc.getFlow(result).onEach {
            if (it is Outcome.Success)
                updateState(it.data)
        }
    }

    private suspend fun takeOrAnonymous(request: Request) =
        if (isAuthenticated()) request else Request.load()

    override suspend fun add(request: AddSubscription.Request) =
        AddUseCase(request).getFlow().onEach {
            if (it is Outcome.Success)
                // The new list is read back from the local source rather than taken from the
                // outcome, so both the authenticated and the anonymous branch update the state the
                // same way.
                onSubscriptionsChanged()
        }

    override suspend fun remove(request: RemoveSubscription.Request) =
        RemoveUseCase(request).getFlow().onEach {
            if (it is Outcome.Success)
                onSubscriptionsChanged()
        }

    override suspend fun update(request: UpdateSubscription.Request) =
        UpdateUseCase(request).getFlow().onEach {
            if (it is Outcome.Success)
                onSubscriptionsChanged()
        }

    /**
     * If the local read fails, the state keeps its previous value.
     */
    internal suspend fun onSubscriptionsChanged() {
        val result = localDataSource.getIdList()
        if (result is Result.Success) {
            updateState(result.value)
        }
    }

    override suspend fun sync() {
        // Local data is cleared before the sync fetch, so the fetch starts from an empty local
        // store.
        clear()
        getIdList(Request.sync()).collect()
    }

    override suspend fun onAuthenticationChanged(authentication: Authentication) {
        // The superclass runs first so that isAuthenticated already reflects the new
        // authentication when sync picks between a sync and a load request.
        super.onAuthenticationChanged(authentication)
        sync()
    }

    override suspend fun clear() {
        localDataSource.clear()
    }
}
