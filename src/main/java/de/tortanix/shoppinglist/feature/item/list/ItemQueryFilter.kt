package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.data.filter.hasMatchIn
import de.tortanix.shoppinglist.domain.model.Item

object ItemQueryFilter {

    /**
     * Keeps the items whose name or prefix contains [query], ignoring case, in their order.
     */
    fun getModifier(query: String): (List<Item>) -> List<Item> =
        { list -> list.filter { query.hasMatchIn(it.name, it.prefix) } }
}
