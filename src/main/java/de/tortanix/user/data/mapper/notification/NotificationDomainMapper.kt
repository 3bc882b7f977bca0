/*
 * Builds the server's request body for updating one notification from the domain request, passing
 * its id and the read flag unchanged.
 */
package de.tortanix.user.data.mapper.notification

import de.tortanix.user.data.api.notification.dto.UpdateNotificationRequestDto
import de.tortanix.user.domain.model.contract.NotificationContracts

internal object NotificationDomainMapper {

    fun mapToDto(request: NotificationContracts.UpdateNotification.Request): UpdateNotificationRequestDto =
        UpdateNotificationRequestDto(id = request.id, isRead = request.isRead)
}
