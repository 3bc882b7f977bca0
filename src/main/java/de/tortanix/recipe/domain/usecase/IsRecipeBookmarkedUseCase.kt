/*
 * Reports whether a recipe id is bookmarked by turning each bookmark-list outcome from the
 * repository into a Boolean outcome. It also exposes the repository's bookmark list state
 * unchanged.
 */
package de.tortanix.recipe.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.recipe.domain.repository.RecipesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest

class IsRecipeBookmarkedUseCase @Inject constructor(
    private val recipesRepository: RecipesRepository,
) : ObservableOutcomeFlowUseCase<RequestById, Boolean>() {

    /**
     * Same StateFlow the repository exposes; doWork neither reads nor updates it.
     */
    val state: StateFlow<List<String>> = recipesRepository.bookmarkListState

    /**
     * With mapLatest, a newer outcome cancels the mapping of an older one. Failures keep their
     * error. Progress with null data stays null. Otherwise the result is true when any item's id
     * matches, e.g. ids [a, b] with id b gives true.
     */
    override suspend fun doWork(params: RequestById): Flow<Outcome<Boolean, Error>> =
        recipesRepository.getBookmarkList(params)
            .mapLatest { outcome ->
                when (outcome) {
                    is Outcome.Success -> Outcome.Success(outcome.data.any { it.id == params.id })
                    is Outcome.Failure -> Outcome.Failure(outcome.error)
                    is Outcome.Progress -> Outcome.Progress(outcome.data?.any { it.id == params.id })
                }
            }
}
