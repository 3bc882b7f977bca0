/*
 * Serves recipes from the backend. The highlight, category and migration lookups all fetch the
 * full recipe list through getRecipes and filter it locally, while getById calls the single-recipe
 * endpoint. Both paths turn a transport failure, or a response whose code is not among
 * CodeDto.successCodes, into a domain Error.
 */
package de.tortanix.recipe.data.datasource

import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.recipe.data.api.RecipeApi
import de.tortanix.recipe.data.api.dto.RecipeDto
import de.tortanix.recipe.data.mapper.RecipeDtoMapper
import de.tortanix.recipe.domain.model.Recipe
import java.time.LocalDateTime
import javax.inject.Inject

class RecipeRemoteDataSource @Inject constructor(
    private val api: RecipeApi
) : RecipeDataSource {

    /**
     * The recipes whose featured period holds the current time.
     */
    override suspend fun getHighlightList(): Result<List<Recipe>, Error> {
        // Taken once before the request, so every recipe is compared with the same instant.
        val now = LocalDateTime.now()
        return getRecipes { dto ->
            val from = dto.featuredFrom
            val to = dto.featuredTo
            // Both bounds are inclusive and both must be present: with from 10:00 and to 12:00,
            // the times 10:00 and 12:00 match, while 12:01 does not, and neither does a recipe
            // missing either date.
            from != null && to != null && !now.isBefore(from) && !now.isAfter(to)
        }
    }

    /**
     * Keeps recipes that list the category among their categories; a recipe with no categories is
     * never returned.
     */
    override suspend fun getListByCategoryId(categoryId: String): Result<List<Recipe>, Error> =
        getRecipes { dto -> dto.categories.any { it.id == categoryId } }

    override suspend fun getById(id: String): Result<Recipe, Error> =
        when (val result = api.getRecipe(id)) {
            is Result.Success -> when {
                // A Success result can still carry a code outside successCodes, which is mapped to
                // an error instead of a recipe.
                result.value.isSuccessful(CodeDto.successCodes) ->
                    Result.Success(RecipeDtoMapper.mapToRecipe(result.value.recipe))
                else -> Result.Failure(result.value.code.mapToError())
            }
            is Result.Failure -> Result.Failure(result.error.mapToError())
        }

    /**
     * Finds a recipe by the external id an earlier app version stored for its bookmarks.
     */
    suspend fun getByMigrationId(id: String): Result<Recipe, Error> =
        when (val result = getRecipes { dto -> dto.xid == id }) {
            is Result.Success -> result.value.firstOrNull()?.let { Result.Success(it) }
                ?: Result.Failure(Error.Data.NotFound)
            is Result.Failure -> Result.Failure(result.error)
        }

    /**
     * The predicate runs on the DTOs before mapping, so only the matching recipes are converted;
     * an empty match is still a Success with an empty list.
     */
    private suspend fun getRecipes(predicate: (RecipeDto) -> Boolean): Result<List<Recipe>, Error> =
        when (val result = api.getRecipes()) {
            is Result.Success -> when {
                result.value.isSuccessful(CodeDto.successCodes) ->
                    Result.Success(RecipeDtoMapper.mapToRecipeList(result.value.items.filter(predicate)))
                else -> Result.Failure(result.value.code.mapToError())
            }
            is Result.Failure -> Result.Failure(result.error.mapToError())
        }

}
