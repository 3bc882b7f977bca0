/*
 * Provides the list of bookmarked recipe ids from two sources. One is the repository's live
 * bookmark state and the other is explicit requests run through doWork. The overridden flow merges
 * both, so observers see state changes even when no request has been made.
 */
package de.tortanix.recipe.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.recipe.domain.repository.RecipesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

class GetRecipeBookmarkIdsUseCase @Inject constructor(
    private val recipesRepository: RecipesRepository
) : ObservableOutcomeFlowUseCase<Request, List<String>>() {

    /**
     * mapLatest wraps each id list in Outcome.Success, so state updates share the result type of
     * doWork.
     */
    private val state = recipesRepository.bookmarkListState.mapLatest { list ->
        Outcome.Success(list)
    }

    /**
     * merge interleaves both sources in arrival order, without waiting for either to finish.
     */
    override val flow: Flow<Outcome<List<String>, Error>> = merge(state, workerFlow)

    override suspend fun doWork(params: Request): Flow<Outcome<List<String>, Error>> {
        return recipesRepository.getBookmarkIdList(params)
    }
}
