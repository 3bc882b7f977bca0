package de.tortanix.recipe.domain.model.contract

import de.tortanix.data.FilterRequest
import de.tortanix.data.RequestById
import de.tortanix.recipe.domain.model.Recipe

object CategoryContracts {
    /**
     * The recipes of category [id], narrowed by the filter of [filterRequest].
     */
    class RecipesByCategoryRequest(
        val id: String,
        filterRequest: FilterRequest<*, Recipe>,
    ) {
        val request: RequestById = RequestById(id, filterRequest.forceSync)
        val filter: (List<Recipe>) -> List<Recipe> = filterRequest.filterBy
    }
}
