/*
 * Looks up one category by id by delegating to the categories repository through the observable
 * use case base class.
 */
package de.tortanix.recipe.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.recipe.domain.model.Category
import de.tortanix.recipe.domain.repository.RecipeCategoriesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCategoryByIdUseCase @Inject constructor(
    private val categoriesRepository: RecipeCategoriesRepository
) : ObservableOutcomeFlowUseCase<RequestById, Category>() {

    override suspend fun doWork(params: RequestById): Flow<Outcome<Category, Error>> {
        // No mapping is applied, so success, failure and progress outcomes reach the caller
        // exactly as the repository emits them.
        return categoriesRepository.getById(params)
    }
}
