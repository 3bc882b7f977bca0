/*
 * Passes an update request's ids into the network body as storeIds, in the same order.
 */
package de.tortanix.store.subscription.data.mapper

import de.tortanix.merchant.domain.model.contract.StoreSubscriptionContracts.UpdateSubscription
import de.tortanix.user.data.api.store.dto.StoresRequestDto

object UpdateSubscriptionDomainMapper {
    fun mapToDto(request: UpdateSubscription.Request) = StoresRequestDto(storeIds = request.ids)
}
