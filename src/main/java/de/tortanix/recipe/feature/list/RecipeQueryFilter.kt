package de.tortanix.recipe.feature.list

import de.tortanix.data.filter.hasMatchIn
import de.tortanix.recipe.domain.model.Recipe

object RecipeQueryFilter {
    /**
     * Keeps the recipes whose name contains the query, ignoring case.
     */
    fun getModifier(query: String): (List<Recipe>) -> List<Recipe> = { recipes ->
        recipes.filter { recipe -> query hasMatchIn recipe.name }
    }
}
