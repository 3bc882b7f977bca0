/*
 * Wraps a list of ids as an UpdateSubscription.Success result.
 */
package de.tortanix.store.subscription.data.mapper

import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.UpdateSubscription

object SubscriptionEntityMapper {
    fun mapToUpdateSubscriptionResult(ids: List<String>) = UpdateSubscription.Success(ids)
}
