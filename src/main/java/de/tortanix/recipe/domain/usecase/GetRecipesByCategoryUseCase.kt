/*
 * Fetches the recipes of one category from the repository and emits each outcome with a
 * caller-supplied filter applied to its recipe list. The public invoke packs an id and a filter
 * into a category request. doWork queries the repository with that request's inner request and
 * re-emits every upstream value through MapRecipesByCategoryCollector.
 */
package de.tortanix.recipe.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.data.withFilter
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.domain.model.contract.CategoryContracts
import de.tortanix.recipe.domain.repository.RecipesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetRecipesByCategoryUseCase @Inject constructor(
    private val recipesRepository: RecipesRepository,
) : ObservableOutcomeFlowUseCase<CategoryContracts.RecipesByCategoryRequest, List<Recipe>>() {

    /**
     * Entry point for callers: builds the category request from the id and from the request
     * carrying the filter via withFilter, then hands it to the inherited invoke.
     */
    suspend operator fun invoke(
        params: RequestById,
        filter: (list: List<Recipe>) -> List<Recipe>,
    ): Flow<Outcome<List<Recipe>, Error>> =
        invoke(CategoryContracts.RecipesByCategoryRequest(params.id, params.withFilter(filter)))

    /**
     * The repository is queried with params.request, not the whole category request. The upstream
     * is only collected once the returned flow is collected, and each value passes through the
     * collector on its way out.
     */
    override suspend fun doWork(params: CategoryContracts.RecipesByCategoryRequest): Flow<Outcome<List<Recipe>, Error>> =
        recipesRepository.getByCategory(params.request).let { upstream ->
            flow { upstream.collect(MapRecipesByCategoryCollector(this, params)) }
        }
}
