/*
 * Fetches one recipe by id by delegating to the recipes repository.
 */
package de.tortanix.recipe.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.domain.repository.RecipesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetRecipeByIdUseCase @Inject constructor(
    private val recipesRepository: RecipesRepository
) : ObservableOutcomeFlowUseCase<RequestById, Recipe>() {

    override suspend fun doWork(params: RequestById): Flow<Outcome<Recipe, Error>> {
        // The repository's Outcome flow is returned untouched, so failure handling happens
        // downstream.
        return recipesRepository.getById(params)
    }
}
