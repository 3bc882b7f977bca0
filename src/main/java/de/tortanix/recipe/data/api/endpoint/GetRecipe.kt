/*
 * Describes the single-recipe GET endpoint for AuthorizationEndpoint.
 */
package de.tortanix.recipe.data.api.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.recipe.data.api.dto.RecipeResponseDto
import java.lang.reflect.Type

/**
 * Fetches one recipe by its id.
 */
internal class GetRecipe(
    apiClient: ApiClient,
    id: String,
) : AuthorizationEndpoint<RecipeResponseDto>(apiClient) {
    override val authorization = AuthorizationType.FLEXIBLE
    override val method = HttpMethod.GET
    /**
     * No request body is passed to the base class, and the response type is the plain class rather
     * than a TypeToken.
     */
    override val responseType: Type = RecipeResponseDto::class.java
    /**
     * The id is inserted as it is, so id 42 gives api/v3.0/recipes/42.
     */
    override val uriPath = "api/v3.0/recipes/$id"
}
