/*
 * Loads all categories from the repository and narrows each emitted result with the request's
 * filterBy function. Success and progress data are filtered, and failures pass through with their
 * error.
 */
package de.tortanix.recipe.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.recipe.domain.model.Category
import de.tortanix.recipe.domain.repository.RecipeCategoriesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetRecipeCategoriesUseCase @Inject constructor(
    private val recipeCategoriesRepository: RecipeCategoriesRepository
) : ObservableOutcomeFlowUseCase<FilterRequest<*, Category>, List<Category>>() {

    override suspend fun doWork(
        params: FilterRequest<*, Category>
    ): Flow<Outcome<List<Category>, Error>> {
        // The whole request is also passed to getList, so any filtering the repository itself does
        // is separate from the filtering below.
        val flow = recipeCategoriesRepository.getList(params)
        // Apply the request's filter to the data of every emitted outcome
        return flow.map { outcome ->
            val mapped: Outcome<List<Category>, Error> = when (outcome) {
                is Outcome.Success -> Outcome.Success(params.filterBy(outcome.data))
                is Outcome.Failure -> Outcome.Failure(outcome.error)
                is Outcome.Progress -> Outcome.Progress(outcome.data?.let(params.filterBy))
            }
            // The explicit type makes all three branches one Outcome type. Progress with null data
            // stays null because of ?.let, and a Success of [a, b, c] whose filter keeps only a
            // becomes Success([a]).
            mapped
        }
    }
}
