/*
 * Describes the news list request: a GET to api/v2.0/news under flexible authorization, with the
 * body parsed as a list response of NewsDto.
 */
package de.tortanix.news.data.api.endpoint

import com.google.gson.reflect.TypeToken
import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.news.data.api.dto.NewsDto
import java.lang.reflect.Type

/**
 * By default it asks for page 1 with Int.MAX_VALUE items per page, so one call requests every item
 * at once.
 */
internal class GetNews(
    apiClient: ApiClient,
    queryParameters: QueryParameters = QueryParameters().page(
        page = 1,
        perPage = Int.MAX_VALUE
    )
) : AuthorizationEndpoint<ListResponseDto<NewsDto>>(apiClient = apiClient, queryParameters = queryParameters) {
    override val authorization = AuthorizationType.FLEXIBLE
    override val method: HttpMethod = HttpMethod.GET
    override val uriPath = "api/v2.0/news"
    /**
     * The anonymous TypeToken subclass keeps the generic argument, which erasure would otherwise
     * drop.
     */
    override val responseType: Type
        get() = object : TypeToken<ListResponseDto<NewsDto>>() {}.type

}
