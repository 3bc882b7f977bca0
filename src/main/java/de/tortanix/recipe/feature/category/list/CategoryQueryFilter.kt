package de.tortanix.recipe.feature.category.list

import de.tortanix.data.filter.hasMatchIn
import de.tortanix.recipe.domain.model.Category

internal object CategoryQueryFilter {
    /**
     * Keeps the categories whose name contains the query, ignoring case.
     */
    fun getModifier(query: String): (List<Category>) -> List<Category> = { categories ->
        categories.filter { category -> query hasMatchIn category.name }
    }
}
