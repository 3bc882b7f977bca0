/*
 * Turns the favourite store ids into the stores themselves. A load runs through doWork: the ids
 * are fetched first, then the store list is fetched and narrowed to those ids. Progress and
 * failure of the id request are passed on without data. Every later value of the subscriptions
 * state starts the same lookup, and both sources are merged into the flow observers collect.
 */
package de.tortanix.merchant.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.merchant.domain.model.Store
import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository
import de.tortanix.merchant.domain.repository.StoresRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform

/**
 * The favourite stores, in the order of their ids; stores the organisation no longer has are left
 * out.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class GetStoreSubscriptionsUseCase @Inject constructor(
    private val storeSubscriptionsRepository: StoreSubscriptionsRepository,
    private val storesRepository: StoresRepository,
) : ObservableOutcomeFlowUseCase<Request, List<Store>>() {

    /**
     * Later changes of the favourites (chosen elsewhere) reach the observers too.
     */
    private val subscriptions: Flow<Outcome<List<Store>, Error>> =
        storeSubscriptionsRepository.state.drop(1).flatMapLatest { getStores(it, Request.load()) }

    /**
     * Observers get results from explicit loads and from state changes, whichever arrives first.
     */
    override val flow = merge(
        subscriptions,
        workerFlow,
    )

    override suspend fun doWork(params: Request): Flow<Outcome<List<Store>, Error>> =
        storeSubscriptionsRepository.getIdList(params).transform { outcome ->
            when (outcome) {
                is Outcome.Progress -> emit(Outcome.Progress())
                is Outcome.Failure -> emit(Outcome.Failure(outcome.error))
                is Outcome.Success -> emitAll(getStores(outcome.data, params))
            }
        }

    private suspend fun getStores(ids: List<String>, request: Request): Flow<Outcome<List<Store>, Error>> =
        if (ids.isEmpty()) {
            // No ids means no stores, so the stores repository is not asked at all.
            flowOf(Outcome.Success(emptyList()))
        } else {
            // Progress keeps any partial data narrowed to the ids, and failures pass through
            // unchanged.
            storesRepository.getList(request).map { outcome ->
                when (outcome) {
                    is Outcome.Progress -> Outcome.Progress(outcome.data?.pick(ids))
                    is Outcome.Failure -> outcome
                    is Outcome.Success -> Outcome.Success(outcome.data.pick(ids))
                }
            }
        }

    /**
     * Walks the ids, not the stores, so order follows the ids and unknown ids drop out. For
     * example, ids [b, x, a] over stores [a, b] gives [b, a].
     */
    private fun List<Store>.pick(ids: List<String>): List<Store> = ids.mapNotNull { id -> firstOrNull { it.id == id } }
}
