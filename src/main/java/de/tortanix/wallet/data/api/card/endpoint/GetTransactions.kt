/*
 * Defines the GET endpoint that lists the transactions of a single card as a ListResponseDto of
 * TransactionDto. The card is chosen by a path segment.
 */
package de.tortanix.wallet.data.api.card.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.wallet.data.api.card.CardApi
import de.tortanix.wallet.data.api.dto.TransactionDto

import java.lang.reflect.Type

/**
 * cardNumber is not kept as a property and is read only by the uriPath initializer. Paging
 * defaults to page 1 with size Int.MAX_VALUE, as in GetCardPrograms.
 */
class GetTransactions(
    apiClient: ApiClient,
    cardNumber: String,
    queryParameters: QueryParameters = QueryParameters().page(1, Int.MAX_VALUE)
) : AuthorizationEndpoint<ListResponseDto<TransactionDto>>(
    apiClient,
    queryParameters = queryParameters
) {

    /**
     * The card number is inserted into the path as passed, so "1234" gives
     * api/v2.0/cards/1234/transactions.
     */
    override val uriPath = "api/v2.0/cards/$cardNumber/transactions"

    override val method = HttpMethod.GET

    override val authorization = AuthorizationType.FLEXIBLE

    override val timeout = CardApi.timeout

    /**
     * The token must stay in step with the TransactionDto type argument declared on the class.
     */
    override val responseType: Type
        get() = ListResponseDto.getTypeToken<TransactionDto>()
}
