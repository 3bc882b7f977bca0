/*
 * PUTs a notification's read state, taking the notification's id from the request for the path.
 */
package de.tortanix.user.data.api.notification.endpoint

import android.net.Uri
import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.notification.dto.UpdateNotificationRequestDto
import de.tortanix.user.data.api.notification.dto.UpdateNotificationResponseDto
import java.lang.reflect.Type

internal class UpdateNotification(apiClient: ApiClient, request: UpdateNotificationRequestDto) :
    AuthorizationEndpoint<UpdateNotificationResponseDto>(apiClient, request) {

    /**
     * Read from the request at construction, so the path uses the id the endpoint was built with.
     */
    private val id = request.id

    override val authorization: AuthorizationType
        get() = AuthorizationType.ACCESS_TOKEN

    override val method: HttpMethod
        get() = HttpMethod.PUT

    /**
     * Uri.encode keeps an id with reserved characters in one segment; id n1 gives
     * api/v2.0/customers/notifications/n1.
     */
    override val uriPath: String
        get() = "api/v2.0/customers/notifications/${Uri.encode(id)}"

    /**
     * Computed once per instance.
     */
    override val responseType: Type =
        Json.getTypeToken<UpdateNotificationResponseDto>().type
}
