/*
 * Updates a store subscription by passing the update request to the subscriptions repository and
 * returning its outcome stream directly.
 */
package de.tortanix.merchant.domain.usecase

import de.tortanix.data.Outcome
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts
import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class UpdateStoreSubscriptionUseCase @Inject constructor(
    private val storeSubscriptionsRepository: StoreSubscriptionsRepository
):ObservableOutcomeFlowUseCase<StoreSubscriptionContracts.UpdateSubscription.Request,
        StoreSubscriptionContracts.UpdateSubscription.Success>(){
    /**
     * The request and success types both come from the update contract, whose success type the
     * subscribe and unsubscribe use cases also return.
     */
    override suspend fun doWork(params: StoreSubscriptionContracts.UpdateSubscription.Request): Flow<Outcome<StoreSubscriptionContracts.UpdateSubscription.Success, de.tortanix.data.Error>> {
        return storeSubscriptionsRepository.update(params)
    }
}
