/*
 * Turns an add request into both the local update request and the network body, each carrying its
 * ids.
 */
package de.tortanix.store.subscription.data.mapper

import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.AddSubscription
import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.UpdateSubscription
import de.tortanix.user.data.api.store.dto.StoresRequestDto

object AddSubscriptionMapper {

    /**
     * Locally the added stores become the favourites.
     */
    fun mapToUpdateRequest(request: AddSubscription.Request) = UpdateSubscription.Request(request.ids)

    /**
     * The network body carries exactly the ids being added, in request order.
     */
    fun mapToDto(request: AddSubscription.Request) = StoresRequestDto(storeIds = request.ids)
}
