/*
 * Endpoint that reads the payment-method settings with a GET and no body, decoding the reply as
 * SettingsResponseDto.
 */
package de.tortanix.wallet.data.api.settings.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.wallet.data.api.settings.SettingsApi
import de.tortanix.wallet.data.api.settings.dto.SettingsResponseDto
import java.lang.reflect.Type

internal class GetSettings(
    apiClient: ApiClient
) : AuthorizationEndpoint<SettingsResponseDto>(
    apiClient = apiClient, request = null
) {
    /**
     * FLEXIBLE instead of the ACCESS_TOKEN the customer endpoints use; the path also lies outside
     * customers/.
     */
    override val authorization = AuthorizationType.FLEXIBLE
    override val method = HttpMethod.GET
    /**
     * A fixed path with no id, so every call fetches the same resource.
     */
    override val uriPath: String = "api/v2.0/payment-methods/settings"
    /**
     * Uses SettingsApi's timeout, not PaymentMethodApi's.
     */
    override val timeout = SettingsApi.timeout
    /**
     * The getter builds a new type token on each read.
     */
    override val responseType: Type get() =
        Json.getTypeToken<SettingsResponseDto>().type
}
