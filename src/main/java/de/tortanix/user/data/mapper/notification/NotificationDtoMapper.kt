/*
 * Converts notifications received from the server into domain notifications, copying each field
 * one to one.
 */
package de.tortanix.user.data.mapper.notification

import de.tortanix.user.data.api.user.dto.NotificationDto
import de.tortanix.user.domain.model.Notification

internal object NotificationDtoMapper {

    /**
     * Keeps the order of the list; an empty list gives an empty list.
     */
    fun mapToNotificationList(items: List<NotificationDto>): List<Notification> =
        items.map { it.mapToNotification() }

    fun NotificationDto.mapToNotification(): Notification =
        Notification(id = id, title = title, text = text, isRead = isRead, created = created)
}
