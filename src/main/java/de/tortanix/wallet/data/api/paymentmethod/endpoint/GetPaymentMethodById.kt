/*
 * Endpoint that reads one payment method with an access-token GET on that method's path. It passes
 * a null request, so no body is sent, and decodes the reply as PaymentMethodResponseDto.
 */
package de.tortanix.wallet.data.api.paymentmethod.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.wallet.data.api.paymentmethod.PaymentMethodApi
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodResponseDto

import java.lang.reflect.Type

/**
 * @see PaymentMethodApi
 */
internal class GetPaymentMethodById(
    apiClient: ApiClient,
    private val id: String
) : AuthorizationEndpoint<PaymentMethodResponseDto>(
    apiClient = apiClient, request = null
) {
    /**
     * Needs the access token.
     */
    override val authorization = AuthorizationType.ACCESS_TOKEN
    override val method = HttpMethod.GET
    /**
     * Built once from id at construction, so each id needs its own GetPaymentMethodById.
     */
    override val uriPath: String = "api/v2.0/customers/payment-methods/$id"
    /**
     * Shares the thirty-second timeout held by PaymentMethodApi.
     */
    override val timeout = PaymentMethodApi.timeout

    /**
     * The getter builds a new type token on each read.
     */
    override val responseType: Type get() =
        Json.getTypeToken<PaymentMethodResponseDto>().type
}
