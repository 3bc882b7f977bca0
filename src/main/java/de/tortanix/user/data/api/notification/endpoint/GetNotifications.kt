/*
 * Describes the GET request that lists the customer's notifications with an access token. The
 * reply is parsed as a ListResponseDto of NotificationDto.
 */
package de.tortanix.user.data.api.notification.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.user.data.api.user.dto.NotificationDto
import java.lang.reflect.Type

internal class GetNotifications(
  apiClient: ApiClient,
  queryParameters: QueryParameters = QueryParameters(),
) : AuthorizationEndpoint<ListResponseDto<NotificationDto>>(
  apiClient = apiClient,
  queryParameters = queryParameters,
) {
  override val authorization: AuthorizationType = AuthorizationType.ACCESS_TOKEN
  override val method: HttpMethod = HttpMethod.GET
  override val uriPath: String = "api/v2.0/customers/notifications"

  /**
   * ListResponseDto's own helper builds the generic type here, so the NotificationDto element type
   * is kept for parsing.
   */
  override val responseType: Type =
    ListResponseDto.getTypeToken<NotificationDto>()
}
