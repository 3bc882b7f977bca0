/*
 * Removes a store subscription by forwarding the remove request to the subscriptions repository
 * and returning its outcome stream as is.
 */
package de.tortanix.merchant.domain.usecase

import de.tortanix.data.Outcome
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts
import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class UnsubscribeStoreUseCase @Inject constructor(
    private val storeSubscriptionsRepository: StoreSubscriptionsRepository
):ObservableOutcomeFlowUseCase<StoreSubscriptionContracts.RemoveSubscription.Request,
        StoreSubscriptionContracts.UpdateSubscription.Success>(){
    override suspend fun doWork(params: StoreSubscriptionContracts.RemoveSubscription.Request): Flow<Outcome<StoreSubscriptionContracts.UpdateSubscription.Success, de.tortanix.data.Error>> {
        // No mapping happens here, so the progress, success and failure values are exactly those
        // the repository emits.
        return storeSubscriptionsRepository.remove(params)
    }


}
