/*
 * Describes the authorized GET request for the recipe list, giving the shared endpoint base its
 * path, method, authorization mode and the type token for the list response.
 */
package de.tortanix.recipe.data.api.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.QueryParameters
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.recipe.data.api.dto.RecipeDto
import java.lang.reflect.Type

/**
 * Open so subclasses can override members; unlike GetCategories, the default query is a plain
 * QueryParameters() with no page call.
 */
internal open class GetRecipes(
    apiClient: ApiClient,
    queryParameters: QueryParameters = QueryParameters()
) : AuthorizationEndpoint<ListResponseDto<RecipeDto>>(apiClient, queryParameters = queryParameters) {
    override val authorization = AuthorizationType.FLEXIBLE
    override val method = HttpMethod.GET
    override val responseType: Type
        get() = ListResponseDto.getTypeToken<RecipeDto>()
    override val uriPath = "api/v3.0/recipes"
}
