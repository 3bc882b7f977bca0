/*
 * Converts a list of domain items through toItems.
 */
package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.shoppinglist.domain.model.Item

private fun itemsState(list: List<Item>) =
    list.toItems()
