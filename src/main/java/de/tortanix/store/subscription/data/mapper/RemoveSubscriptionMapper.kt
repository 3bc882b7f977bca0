/*
 * Turns a remove request into an empty local update and a network body naming the ids to drop.
 */
package de.tortanix.store.subscription.data.mapper

import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.RemoveSubscription
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.UpdateSubscription
import de.tortanix.user.data.api.store.dto.StoresRequestDto

object RemoveSubscriptionMapper {

    /**
     * Locally removing leaves no favourite store.
     */
    fun mapToUpdateRequest(request: RemoveSubscription.Request) = UpdateSubscription.Request(emptyList())

    /**
     * Unlike the local update, the body keeps the request's ids.
     */
    fun mapToDto(request: RemoveSubscription.Request) = StoresRequestDto(storeIds = request.ids)
}
