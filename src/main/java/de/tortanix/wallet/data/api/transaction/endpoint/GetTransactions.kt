/*
 * Defines the access-token GET call that lists the customer's transactions as a ListResponseDto of
 * TransactionDto. By default it asks for page 1 with perPage set to Int.MAX_VALUE, so a single
 * page is requested, sized to hold every item, unless the caller passes its own QueryParameters.
 * The timeout comes from TransactionApi.
 */
package de.tortanix.wallet.data.api.transaction.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.wallet.data.api.dto.TransactionDto
import de.tortanix.wallet.data.api.transaction.TransactionApi

import java.lang.reflect.Type

/**
 * @see TransactionApi
 */
internal class GetTransactions (
    apiClient: ApiClient,
    queryParameters: QueryParameters = QueryParameters().page(page = 1, perPage = Int.MAX_VALUE)
) : AuthorizationEndpoint<ListResponseDto<TransactionDto>>(
    apiClient = apiClient, queryParameters = queryParameters
) {
    override val authorization = AuthorizationType.ACCESS_TOKEN
    override val method = HttpMethod.GET
    override val uriPath: String = "api/v2.0/customers/transactions"
    override val timeout = TransactionApi.timeout

    /**
     * The list helper yields the parameterized Type itself, so no .type is taken here, unlike the
     * Json token used for payment methods.
     */
    override val responseType: Type get() =
        ListResponseDto.getTypeToken<TransactionDto>()
}
