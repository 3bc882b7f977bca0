/*
 * Joins a created registration's id with its token into a domain subscription request.
 */
package de.tortanix.push.data.mapper

import de.tortanix.push.data.api.dto.PushResponseDto
import de.tortanix.push.domain.model.SubscriptionContracts

object SubscriptionDtoMapper {

    /**
     * checkNotNull throws IllegalStateException if the response id is null.
     */
    fun mapToSubscriptionRequest(dto: PushResponseDto, token: String) =
        SubscriptionContracts.Request(id = checkNotNull(dto.id), token = token)
}
