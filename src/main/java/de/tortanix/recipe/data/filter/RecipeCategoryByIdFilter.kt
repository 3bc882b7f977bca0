/*
 * Builds a lookup that returns the first category with the given id, or null when none matches.
 */
package de.tortanix.recipe.data.filter

import de.tortanix.recipe.domain.model.Category

object RecipeCategoryByIdFilter {
    operator fun invoke(id: String): (List<Category>) -> Category? = { list -> list.firstOrNull { it.id == id } }
}
