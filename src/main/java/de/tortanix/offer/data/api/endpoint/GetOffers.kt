package de.tortanix.offer.data.api.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.offer.data.api.dto.OfferDto
import java.lang.reflect.Type

/**
 * An [AuthorizationEndpoint] to get offers.
 *
 * @constructor Creates an endpoint to get offers.
 * @param apiClient The [ApiClient] the [GetOffers] endpoint is associated with.
 * @param queryParameters The [QueryParameters] of the request. By default the first page with
 * the maximum page size is requested, so all entries are retrieved.
 */
internal class GetOffers(
    apiClient: ApiClient,
    queryParameters: QueryParameters = QueryParameters().page(1, Int.MAX_VALUE)
) : AuthorizationEndpoint<ListResponseDto<OfferDto>>(apiClient, queryParameters = queryParameters) {

    /**
     * Offers are only read, so the request is a GET with no body.
     */
    override val method: HttpMethod = HttpMethod.GET

    /**
     * The path is relative, presumably resolved against the base URL of the given ApiClient.
     */
    override val uriPath: String = "api/v2.0/offers"

    /**
     * The token keeps the OfferDto type argument, which is erased at runtime, so the list elements
     * deserialize as OfferDto. The getter builds it on each access.
     */
    override val responseType: Type
        get() = ListResponseDto.getTypeToken<OfferDto>()

    override val authorization: AuthorizationType = AuthorizationType.FLEXIBLE
}
