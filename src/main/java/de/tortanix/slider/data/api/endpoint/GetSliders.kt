/*
 * Describes the GET request for slider entries: its relative path, flexible authorization and the
 * type used to parse the reply into a list response of SliderDto. The default query parameters
 * call page with 1 and Int.MAX_VALUE.
 */
package de.tortanix.slider.data.api.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.slider.data.api.dto.SliderDto

import java.lang.reflect.Type

/**
 * [AuthorizationEndpoint] to get slide items for carousel.
 *
 */
class GetSliders(
    apiClient: ApiClient,
    queryParameters: QueryParameters = QueryParameters().page(1, Int.MAX_VALUE)
) : AuthorizationEndpoint<ListResponseDto<SliderDto>>(
    apiClient = apiClient,
    queryParameters = queryParameters
) {

    override val uriPath: String = "api/v2.0/sliders"

    override val method: HttpMethod = HttpMethod.GET

    override val authorization: AuthorizationType = AuthorizationType.FLEXIBLE

    /**
     * A type token is needed because the generic SliderDto argument is erased at runtime, and this
     * getter builds it again on each access.
     */
    override val responseType: Type get() = ListResponseDto.getTypeToken<SliderDto>()
}
