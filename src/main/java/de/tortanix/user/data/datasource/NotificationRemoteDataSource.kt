/*
 * Loads notifications from the server through NotificationApi and maps the items to domain
 * Notification objects.
 */
package de.tortanix.user.data.datasource

import de.tortanix.api.mapIfSuccess
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.notification.NotificationApi
import de.tortanix.user.data.mapper.notification.NotificationDtoMapper
import de.tortanix.user.domain.model.Notification
import javax.inject.Inject

internal class NotificationRemoteDataSource @Inject constructor(
    private val api: NotificationApi
) : NotificationDataSource {

    /**
     * Only a success is mapped; a failed call stays a failure, typed as the shared Error.
     */
    override suspend fun getList(): Result<List<Notification>, Error> =
        api.getNotifications().mapIfSuccess { NotificationDtoMapper.mapToNotificationList(it.items) }
}
