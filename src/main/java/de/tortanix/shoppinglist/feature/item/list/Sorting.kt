package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.whitelabel.domain.model.SortingOrder

object Sorting : de.tortanix.whitelabel.data.util.Sorting<Item> {

    /**
     * DEFAULT is the only option offered to choose from.
     */
    override val options: List<SortingOrder> = listOf(SortingOrder.DEFAULT)

    // The shopping list keeps its manual order for every sorting option
    override fun getModifier(sortingOrder: SortingOrder): (List<Item>) -> List<Item> {
        // Returns the same list instance without copying or reordering.
        return { list -> list }
    }
}
