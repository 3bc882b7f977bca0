/*
 * Forwards each upstream outcome to a downstream collector after running the request's filter over
 * its recipe list, keeping the outcome's kind.
 */
package de.tortanix.recipe.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.recipe.domain.model.contract.CategoryContracts

import kotlinx.coroutines.flow.FlowCollector

// Applies the request's filter to the recipe list of each outcome before passing it on.
internal class MapRecipesByCategoryCollector<T>(
    private val collector: FlowCollector<Outcome<List<Recipe>, Error>>,
    private val params: CategoryContracts.RecipesByCategoryRequest,
) : FlowCollector<T> {
    /**
     * Each value is treated as an outcome of recipe lists whatever T is. Failure passes its error
     * unchanged. Progress with null data skips the filter and stays null.
     */
    override suspend fun emit(value: T) = collector.emit(
        (value as Outcome<List<Recipe>, Error>).let { outcome ->
            when (outcome) {
                is Outcome.Success -> Outcome.Success(params.filter(outcome.data))
                is Outcome.Failure -> Outcome.Failure(outcome.error)
                is Outcome.Progress -> Outcome.Progress(outcome.data?.let(params.filter))
            }
        }
    )
}
