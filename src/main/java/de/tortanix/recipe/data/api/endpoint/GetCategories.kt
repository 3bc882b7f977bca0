/*
 * Describes the authorized GET request for the recipe category list, giving the shared endpoint
 * base its path, method, authorization mode and the type token for the list response.
 */
package de.tortanix.recipe.data.api.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.recipe.data.api.dto.CategoryDto
import java.lang.reflect.Type

/**
 * The default query calls page(1, Int.MAX_VALUE); passing other QueryParameters replaces that
 * paging.
 */
internal class GetCategories(
    apiClient: ApiClient,
    queryParameters: QueryParameters = QueryParameters().page(1, Int.MAX_VALUE)
) : AuthorizationEndpoint<ListResponseDto<CategoryDto>>(
    apiClient, queryParameters = queryParameters
) {
    override val authorization = AuthorizationType.FLEXIBLE
    override val method = HttpMethod.GET
    override val responseType: Type
        get() = ListResponseDto.getTypeToken<CategoryDto>()
    override val uriPath = "api/v3.0/recipes/categories"
}
