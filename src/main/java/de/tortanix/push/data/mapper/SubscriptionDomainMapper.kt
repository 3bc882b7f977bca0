/*
 * Builds the request DTOs for the push id and subscribe calls from a plain id or a domain
 * subscription request.
 */
package de.tortanix.push.data.mapper

import de.tortanix.push.data.api.dto.PushIdRequestDto
import de.tortanix.push.data.api.dto.SubscribePushRequestDto
import de.tortanix.push.domain.model.SubscriptionContracts

object SubscriptionDomainMapper {

    fun mapPushIdToDto(id: String) = PushIdRequestDto(pushId = id)

    fun mapToDto(request: SubscriptionContracts.Request) =
        SubscribePushRequestDto(id = request.id, token = request.token)
}
