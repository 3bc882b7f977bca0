/*
 * Describes one GET request for the leaflets of a single store, with FLEXIBLE authorization. The
 * AuthorizationEndpoint base class receives the client and the query parameters, and this class
 * supplies the method, the path, the authorization mode and the response type.
 */
package de.tortanix.leaflet.data.api.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.leaflet.data.api.dto.LeafletDto
import java.lang.reflect.Type

/**
 * Unless the caller passes other parameters, the query asks for page 1 with Int.MAX_VALUE as the
 * second paging argument.
 */
internal class GetLeaflets(
    apiClient: ApiClient,
    storeId: String,
    queryParameters: QueryParameters = QueryParameters().page(1, Int.MAX_VALUE)
) : AuthorizationEndpoint<ListResponseDto<LeafletDto>>(apiClient, queryParameters = queryParameters) {

    override val authorization: AuthorizationType
        get() = AuthorizationType.FLEXIBLE

    override val method: HttpMethod
        get() = HttpMethod.GET

    /**
     * The path is built once, from storeId, when the object is constructed, while the other
     * overrides are computed by getters.
     */
    override val uriPath: String = "api/v2.0/stores/${storeId}/leaflets"

    /**
     * This type tells the client to parse the response body as a ListResponseDto of LeafletDto.
     */
    override val responseType: Type
        get() = ListResponseDto.getTypeToken<LeafletDto>()

}
