/*
 * Exposes the recipe backend calls; each method builds an endpoint object around the ApiClient
 * held by RouteImpl and returns that endpoint's Result.
 */
package de.tortanix.recipe.data.api

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.RouteImpl
import de.tortanix.api.dto.response.ListResponseDto
import de.tortanix.data.Result
import de.tortanix.recipe.data.api.dto.CategoryDto
import de.tortanix.recipe.data.api.dto.RecipeDto
import de.tortanix.recipe.data.api.dto.RecipeResponseDto
import de.tortanix.recipe.data.api.endpoint.GetCategories
import de.tortanix.recipe.data.api.endpoint.GetRecipe
import de.tortanix.recipe.data.api.endpoint.GetRecipes
import javax.inject.Inject

class RecipeApi @Inject constructor(apiClient: ApiClient) : RouteImpl(apiClient) {

    internal suspend fun getRecipeCategories(): Result<ListResponseDto<CategoryDto>, ApiError> =
        GetCategories(apiClient).execute()

    /**
     * Returns the whole recipe list; RecipeRemoteDataSource filters it on the client for
     * highlights, categories and migration ids.
     */
    internal suspend fun getRecipes(): Result<ListResponseDto<RecipeDto>, ApiError> =
        GetRecipes(apiClient).execute()

    /**
     * GetRecipe inserts the id into its request path.
     */
    internal suspend fun getRecipe(id: String): Result<RecipeResponseDto, ApiError> =
        GetRecipe(apiClient, id).execute()
}
