/*
 * Supplies the two name-based orderings offered for recipes and maps a chosen order to a list
 * function. Any other order gets an identity function that returns the list unchanged.
 */
package de.tortanix.recipe.feature.list

import de.tortanix.recipe.domain.model.Recipe
import de.tortanix.whitelabel.domain.model.SortingOrder

object Sorting : de.tortanix.whitelabel.data.util.Sorting<Recipe> {
    override val options = listOf(SortingOrder.NAME_ASC, SortingOrder.NAME_DESC)

    override fun getModifier(sortingOrder: SortingOrder): (recipes: List<Recipe>) -> List<Recipe> {
        return when (sortingOrder) {
            SortingOrder.NAME_ASC -> ::sortedByNameAsc
            SortingOrder.NAME_DESC -> ::sortedByNameDesc
            else -> { recipes -> recipes }
        }
    }

    /**
     * The result is a new list sorted in String natural order, which is case-sensitive, and
     * recipes with equal names keep their relative order.
     */
    private fun sortedByNameAsc(recipes: List<Recipe>) = recipes.sortedBy { it.name }
    private fun sortedByNameDesc(recipes: List<Recipe>) = recipes.sortedByDescending { it.name }
}
