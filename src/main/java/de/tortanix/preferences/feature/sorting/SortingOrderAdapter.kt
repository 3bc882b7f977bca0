/*
 * Shows each sorting-order item as a list row and reports row clicks as actions. The adapter
 * receives the event callback, creates a ViewHolder per row from an inflated list-item binding,
 * and each bind fills the row text, shows a divider and sets a click listener.
 */
package de.tortanix.preferences.feature.sorting

import android.view.LayoutInflater
import android.view.ViewGroup

import de.tortanix.preferences.feature.sorting.SortingOrderContract.Action
import de.tortanix.preferences.feature.sorting.SortingOrderContract.Item
import de.tortanix.ui.databinding.VhListItemBinding
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.view.setBody1
import de.tortanix.ui.view.showDivider

internal class SortingOrderAdapter(
    onEvent: (Action) -> Unit = {}
) : RecyclerViewAdapter<Item, Action>(onEvent) {
    // Two items count as the same only when they are fully equal.
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem == newItem
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(inflater, parent)

    class ViewHolder(viewBinding: VhListItemBinding) :
        ViewBindingHolder<Item, Action, VhListItemBinding>(viewBinding) {
        constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
            VhListItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )

        override fun bind(viewBinding: VhListItemBinding, item: Item, onEvent: (Action) -> Unit) {
            viewBinding.itemView.apply {
                setBody1(item.text)
                showDivider()
                setOnClickListener {
                    // The position is read at click time, not at bind time, so it reflects moves
                    // made after binding; the view model uses it as the index into its order list.
                    onEvent(Action.ClickItem(absoluteAdapterPosition))
                }
            }
        }
    }
}
