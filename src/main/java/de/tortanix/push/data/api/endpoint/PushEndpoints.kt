/*
 * Declares the push endpoints as AuthorizationEndpoint subclasses, each fixing the HTTP method,
 * path and response type for one PushApi call; all three use FLEXIBLE authorization and pass their
 * request DTO to the base class.
 */
package de.tortanix.push.data.api.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.push.data.api.dto.CreatePushRequestDto
import de.tortanix.push.data.api.dto.PushIdRequestDto
import de.tortanix.push.data.api.dto.PushResponseDto
import de.tortanix.push.data.api.dto.SubscribePushRequestDto
import de.tortanix.push.data.api.dto.SubscriptionResponseDto
import java.lang.reflect.Type

/** Registers the Airship channel id of this device. */
internal class SetPushId(apiClient: ApiClient, request: PushIdRequestDto) :
    AuthorizationEndpoint<SubscriptionResponseDto>(apiClient, request) {
    override val authorization = AuthorizationType.FLEXIBLE
    override val method: HttpMethod = HttpMethod.PUT
    override val uriPath: String = "api/v2.0/push/id"
    /**
     * A getter, so the TypeToken is built again on each read instead of being stored in a field.
     */
    override val responseType: Type get() = Json.getTypeToken<SubscriptionResponseDto>().type
}

/** Creates the push registration of an FCM token (or push id). */
internal class CreatePush(apiClient: ApiClient, request: CreatePushRequestDto) :
    AuthorizationEndpoint<PushResponseDto>(apiClient, request) {
    override val authorization = AuthorizationType.FLEXIBLE
    /**
     * POST with the token body; the id in the response is what later fills the subscribe path.
     */
    override val method: HttpMethod = HttpMethod.POST
    override val uriPath: String = "api/v2.0/push"
    override val responseType: Type get() = Json.getTypeToken<PushResponseDto>().type
}

/** Subscribes a push registration to the notifications of this device. */
internal class SubscribePush(apiClient: ApiClient, private val subscription: SubscribePushRequestDto) :
    AuthorizationEndpoint<SubscriptionResponseDto>(apiClient, subscription) {
    override val authorization = AuthorizationType.FLEXIBLE
    override val method: HttpMethod = HttpMethod.POST
    /**
     * A getter built from the request id, so the path differs per registration: for id abc it is
     * api/v2.0/push/abc/subscribe. Because the id is Transient in the DTO, this path is the only
     * place it is sent.
     */
    override val uriPath: String get() = "api/v2.0/push/${subscription.id}/subscribe"
    override val responseType: Type get() = Json.getTypeToken<SubscriptionResponseDto>().type
}
