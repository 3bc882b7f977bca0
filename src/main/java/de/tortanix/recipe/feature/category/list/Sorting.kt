/*
 * Maps a SortingOrder to a function that returns the categories ordered by name. It offers only
 * the two name orders as choices.
 */
package de.tortanix.recipe.feature.category.list

import de.tortanix.recipe.domain.model.Category
import de.tortanix.whitelabel.domain.model.SortingOrder

internal object Sorting : de.tortanix.whitelabel.data.util.Sorting<Category> {
    /**
     * For example, names [b, a] become [a, b] under NAME_ASC and [b, a] under NAME_DESC. Any other
     * order returns the list unchanged.
     */
    override fun getModifier(sortingOrder: SortingOrder): (List<Category>) -> List<Category> = when (sortingOrder) {
        SortingOrder.NAME_ASC -> { list -> list.sortedByNameAsc() }
        SortingOrder.NAME_DESC -> { list -> list.sortedByNameDesc() }
        else -> { list -> list }
    }

    override val options: List<SortingOrder> = listOf(SortingOrder.NAME_ASC, SortingOrder.NAME_DESC)

    private fun List<Category>.sortedByNameDesc() = sortedByDescending(Category::name)

    private fun List<Category>.sortedByNameAsc() = sortedBy(Category::name)
}
