/*
 * Defines the GET endpoint that fetches card programs as a ListResponseDto of CardProgramDto. It
 * sets the path, method, authorization type, timeout and response type on the
 * AuthorizationEndpoint base. Callers that pass no query parameters get page 1 with Int.MAX_VALUE
 * as the page size.
 */
package de.tortanix.wallet.data.api.card.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.wallet.data.api.card.CardApi
import de.tortanix.wallet.data.api.dto.CardProgramDto

import java.lang.reflect.Type

/**
 * Gets the list of card programs.
 *
 * @param [queryParameters] query parameters
 */
class GetCardPrograms(
    apiClient: ApiClient,
    queryParameters: QueryParameters = QueryParameters().page(1, Int.MAX_VALUE)
) : AuthorizationEndpoint<ListResponseDto<CardProgramDto>>(
    apiClient,
    queryParameters = queryParameters
) {

    /**
     * The path is relative and takes no arguments, so any filtering or paging goes only through
     * queryParameters.
     */
    override val uriPath = "api/v2.0/card-programs"

    override val method = HttpMethod.GET

    override val authorization = AuthorizationType.FLEXIBLE

    /**
     * GetTransactions uses the same CardApi.timeout, so changing that value affects both
     * endpoints.
     */
    override val timeout = CardApi.timeout

    /**
     * This is a getter, so a fresh Type token is built on each read. Its element type must match
     * the generic argument ListResponseDto<CardProgramDto>, or the items would be parsed as the
     * wrong DTO.
     */
    override val responseType: Type
        get() = ListResponseDto.getTypeToken<CardProgramDto>()
}
