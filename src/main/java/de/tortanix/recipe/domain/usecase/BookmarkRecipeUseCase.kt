/*
 * Routes a single bookmark request to the repository's add or remove operation, chosen by the
 * request's runtime subtype, and hands the repository's Outcome flow back unchanged to the base
 * use case.
 */
package de.tortanix.recipe.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.recipe.domain.model.contract.BookmarkContracts
import de.tortanix.recipe.domain.repository.RecipesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class BookmarkRecipeUseCase @Inject constructor(
    private val recipesRepository: RecipesRepository
) : ObservableOutcomeFlowUseCase<BookmarkContracts.Request, BookmarkContracts.Response>() {

    override suspend fun doWork(
        params: BookmarkContracts.Request
    ): Flow<Outcome<BookmarkContracts.Response, Error>> {
        // This when is used as an expression with no else branch, so a new bookmark request
        // subtype will stop it compiling until a branch is added here.
        return when (params) {
            is BookmarkContracts.AddBookmark.Request -> recipesRepository.addBookmark(params)
            is BookmarkContracts.RemoveBookmark.Request -> recipesRepository.removeBookmark(params)
        }
    }
}
