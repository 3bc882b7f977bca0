/*
 * Defines the authorized GET call that loads the customer's payment methods. AuthorizationEndpoint
 * receives an access-token authorization, the payment-methods path, PaymentMethodApi's shared
 * timeout and the response type. Caller query parameters default to an empty QueryParameters.
 */
package de.tortanix.wallet.data.api.paymentmethod.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.wallet.data.api.paymentmethod.PaymentMethodApi
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodListResponseDto

import java.lang.reflect.Type

/**
 * @see PaymentMethodApi
 */
internal class GetPaymentMethods (
    apiClient: ApiClient,
    queryParameters: QueryParameters = QueryParameters()
) : AuthorizationEndpoint<PaymentMethodListResponseDto>(
    apiClient = apiClient, queryParameters = queryParameters
) {
    override val authorization = AuthorizationType.ACCESS_TOKEN
    override val method = HttpMethod.GET
    override val uriPath: String = "api/v2.0/customers/payment-methods"
    override val timeout = PaymentMethodApi.timeout

    /**
     * Built fresh on each read from a Json type token; it must name the same DTO as the class's
     * generic argument.
     */
    override val responseType: Type get() =
        Json.getTypeToken<PaymentMethodListResponseDto>().type
}
