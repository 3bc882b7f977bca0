/*
 * A POST to the customer cards path with the IssueCardRequestDto body, authorized by access token,
 * using CardApi's timeout and read back as PaymentMethodResponseDto.
 */
package de.tortanix.wallet.data.api.card.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.wallet.data.api.card.CardApi
import de.tortanix.wallet.data.api.card.dto.IssueCardRequestDto
import de.tortanix.wallet.data.api.paymentmethod.dto.PaymentMethodResponseDto
import java.lang.reflect.Type

/**
 * Issues a card of a card program to the customer; the answer is the new card as payment method.
 */
internal class IssueCard(
    apiClient: ApiClient,
    override val request: IssueCardRequestDto
) : AuthorizationEndpoint<PaymentMethodResponseDto>(
    apiClient = apiClient, request = request
) {
    /**
     * Needs an access token, unlike the API key GetVersion uses.
     */
    override val authorization = AuthorizationType.ACCESS_TOKEN
    override val method = HttpMethod.POST
    override val uriPath: String = "api/v2.0/customers/cards"
    override val timeout = CardApi.timeout
    /**
     * A getter, so the type token is built anew on each read.
     */
    override val responseType: Type get() =
        Json.getTypeToken<PaymentMethodResponseDto>().type
}
