/*
 * Adds a store subscription by handing the request straight to the subscriptions repository and
 * returning its outcome stream unchanged.
 */
package de.tortanix.merchant.domain.usecase

import de.tortanix.data.Outcome
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts
import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SubscribeStoreUseCase @Inject constructor(
    private val storeSubscriptionsRepository: StoreSubscriptionsRepository
) : ObservableOutcomeFlowUseCase<StoreSubscriptionContracts.AddSubscription.Request, StoreSubscriptionContracts.UpdateSubscription.Success>() {
    /**
     * Success uses the update contract's success type, so the add, remove and update results all
     * share one shape.
     */
    override suspend fun doWork(params: StoreSubscriptionContracts.AddSubscription.Request): Flow<Outcome<StoreSubscriptionContracts.UpdateSubscription.Success, de.tortanix.data.Error>> {
        return storeSubscriptionsRepository.add(params)
    }
}
