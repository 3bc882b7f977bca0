/*
 * Publishes subscribed store ids from two sources: the repository's state flow, with each list
 * wrapped as a success, and the inherited workerFlow, while doWork fetches the id list through the
 * repository.
 */
package de.tortanix.merchant.domain.usecase

import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

class GetStoreSubscriptionIdsUseCase @Inject constructor(
    private val storeSubscriptionsRepository: StoreSubscriptionsRepository,
) : ObservableOutcomeFlowUseCase<Request, List<String>>() {
    private val subscriptions: Flow<Outcome.Success<List<String>>> =
        storeSubscriptionsRepository.state.mapLatest { Outcome.Success(it) }
    /**
     * merge collects both flows concurrently and forwards each value as it arrives, so state
     * updates and worker results interleave with no fixed order between them.
     */
    override val flow = merge(
        subscriptions,
        workerFlow,
    )

    override suspend fun doWork(params: Request) = storeSubscriptionsRepository.getIdList(params)
}
