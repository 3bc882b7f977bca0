/*
 * Shows search results with the list screen's own row class. onCreateViewHolder builds an
 * ItemAdapter.ItemViewHolder for every viewType, and row actions go to onEvent, which ignores them
 * unless a callback is passed.
 */
package de.tortanix.shoppinglist.feature.item.search

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.shoppinglist.feature.item.list.ItemAdapter
import de.tortanix.shoppinglist.feature.item.list.ItemListContract
import de.tortanix.ui.recyclerview.RecyclerViewAdapter

/**
 * The rows found by a search, shown like the list's rows.
 */
class SearchItemAdapter(
    onEvent: (ItemListContract.Action) -> Unit = {}
) : RecyclerViewAdapter<ItemListContract.Item, ItemListContract.Action>(onEvent) {

    // viewType is not read, so every row, header or not, gets an ItemViewHolder.
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder<ItemListContract.Item, ItemListContract.Action> = ItemAdapter.ItemViewHolder(inflater, parent)
}
