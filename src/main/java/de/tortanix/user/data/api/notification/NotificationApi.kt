/*
 * Reads the account's notifications and changes the read state of one. getNotifications returns a
 * ListResponseDto of NotificationDto; update sends an UpdateNotificationRequestDto.
 */
package de.tortanix.user.data.api.notification

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.data.Result
import de.tortanix.user.data.api.notification.dto.UpdateNotificationRequestDto
import de.tortanix.user.data.api.notification.dto.UpdateNotificationResponseDto
import de.tortanix.user.data.api.notification.endpoint.GetNotifications
import de.tortanix.user.data.api.notification.endpoint.UpdateNotification
import de.tortanix.user.data.api.user.dto.NotificationDto
import javax.inject.Inject

class NotificationApi @Inject constructor(private val apiClient: ApiClient) {

    /**
     * GetNotifications takes only the client, no parameters.
     */
    suspend fun getNotifications(): Result<ListResponseDto<NotificationDto>, ApiError> =
        GetNotifications(apiClient).execute()

    /**
     * The id inside the request also picks the path in UpdateNotification.
     */
    suspend fun update(request: UpdateNotificationRequestDto): Result<UpdateNotificationResponseDto, ApiError> =
        UpdateNotification(apiClient, request).execute()
}
