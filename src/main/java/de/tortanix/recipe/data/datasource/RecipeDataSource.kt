/*
 * Contract for sources of recipes: the current highlights, the recipes of one category, or one
 * recipe by id, each wrapped in a Result.
 */
package de.tortanix.recipe.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.recipe.domain.model.Recipe

interface RecipeDataSource {
    suspend fun getHighlightList(): Result<List<Recipe>, Error>

    suspend fun getListByCategoryId(categoryId: String): Result<List<Recipe>, Error>

    suspend fun getById(id: String): Result<Recipe, Error>
}
