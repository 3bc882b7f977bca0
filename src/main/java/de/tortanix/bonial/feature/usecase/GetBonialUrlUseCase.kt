/*
 * Resolves a Bonial URL from the store subscriptions and reports whether a subscription exists. Id
 * lists come both from storeSubscriptionsRepository.getIdList on each doWork call and from the
 * repository's observed state. Both go through transform, which keeps the first id and looks that
 * store up via getStore. getStore turns a found store into a Subscription carrying its URL and a
 * missing store into NoSubscription, and passes progress and other failures on. The exposed flow
 * merges workerFlow with the results driven by that state.
 */
package de.tortanix.bonial.feature.usecase

import de.tortanix.bonial.domain.model.contract.SubscriptionsContract
import de.tortanix.bonial.feature.web.getBonialUrl
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.withId
import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository
import de.tortanix.merchant.domain.repository.StoresRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

class GetBonialUrlUseCase @Inject constructor(
    private val storeSubscriptionsRepository: StoreSubscriptionsRepository,
    private val storesRepository: StoresRepository
) : ObservableOutcomeFlowUseCase<Request, SubscriptionsContract.Result>() {
    /**
     * Each state value is wrapped as a success and resolved with Request.load(), so every change
     * to the subscriptions yields a fresh result.
     */
    private val subscriptions = storeSubscriptionsRepository.state.mapLatest { Outcome.success(it) }
        .transform(Request.load())

    /**
     * Results from doWork calls and from state changes share one flow and are interleaved in
     * whatever order they are emitted.
     */
    override val flow: Flow<Outcome<SubscriptionsContract.Result, Error>> = merge(workerFlow, subscriptions)

    override suspend fun doWork(params: Request) = storeSubscriptionsRepository.getIdList(params)
        .transform(params)

    internal suspend fun getStore(request: RequestById): Flow<Outcome<SubscriptionsContract.Result, Error>> =
        storesRepository.getById(request).map {
            // A found store with a URL gives Subscription(url), while a found store whose
            // getBonialUrl returns null gives a NotFound failure.
            when (it) {
                is Outcome.Success ->
                    it.data.getBonialUrl()
                        ?.let { url -> Outcome.success(SubscriptionsContract.Result.Subscription(url)) }
                        ?: Outcome.failure(Error.Data.NotFound)
                is Outcome.Failure ->
                    if (it.error is Error.Data.NotFound) {
                        // A missing store is not an error here: a NotFound failure is reported as
                        // NoSubscription.
                        Outcome.success(SubscriptionsContract.Result.NoSubscription)
                    } else {
                        // Any other failure passes on with its error unchanged.
                        Outcome.failure(it.error)
                    }
                is Outcome.Progress -> Outcome.progress(null)
            }
        }

    // Only the first subscribed store id is resolved; no id means no subscription.
    private fun Flow<Outcome<List<String>, Error>>.transform(
        params: Request
    ): Flow<Outcome<SubscriptionsContract.Result, Error>> =
        mapLatest {
            // Progress keeps the first id if one is present, but the collector below emits
            // progress with null data regardless.
            when (it) {
                is Outcome.Failure -> Outcome.failure(it.error)
                is Outcome.Progress -> Outcome.progress(it.data?.firstOrNull())
                is Outcome.Success -> Outcome.Success(it.data.firstOrNull())
            }
        }.let { ids ->
            flow {
                // emitAll suspends this collect until that store's flow completes, so the next id
                // is only handled afterwards.
                ids.collect {
                    when (it) {
                        is Outcome.Failure -> emit(Outcome.failure(it.error))
                        is Outcome.Progress -> emit(Outcome.progress(null))
                        is Outcome.Success -> when (val id = it.data) {
                            // An empty id list, such as a success with an empty list, yields
                            // NoSubscription with no store lookup.
                            null -> emit(Outcome.success(SubscriptionsContract.Result.NoSubscription))
                            else -> emitAll(getStore(params.withId(id)))
                        }
                    }
                }
            }
        }
}
