/*
 * Loads bookmarked recipes through the repository. It also exposes the repository's bookmark id
 * state, so callers can watch id changes alongside the loaded list.
 */
package de.tortanix.recipe.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.domain.repository.RecipesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class GetRecipeBookmarksUseCase @Inject constructor(
    private val recipesRepository: RecipesRepository
) : ObservableOutcomeFlowUseCase<FilterRequest<*, Recipe>, List<Recipe>>() {

    /**
     * This is the repository's own StateFlow, not a copy, and it is not merged into the use case's
     * flow here.
     */
    val state: StateFlow<List<String>> = recipesRepository.bookmarkListState

    override suspend fun doWork(
        params: FilterRequest<*, Recipe>
    ): Flow<Outcome<List<Recipe>, Error>> {
        // The filter request is passed to the repository as is, and this class applies no filter
        // of its own.
        return recipesRepository.getBookmarkList(params)
    }
}
