/*
 * Fetches the highlighted recipe list by delegating to the recipes repository.
 */
package de.tortanix.recipe.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.domain.repository.RecipesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetRecipeHighlightsUseCase @Inject constructor(
    private val recipesRepository: RecipesRepository
) : ObservableOutcomeFlowUseCase<Request, List<Recipe>>() {

    override suspend fun doWork(params: Request): Flow<Outcome<List<Recipe>, Error>> {
        // No filtering or mapping is done here, so the list order and content are whatever the
        // repository emits.
        return recipesRepository.getHighlightList(params)
    }
}
