/*
 * Shows transaction list items in a RecyclerView, one row of the shared list-item layout per Item.
 * The adapter creates the view holders. Each holder fills its row from an Item and reports taps
 * through the onEvent callback passed to the constructor, as a ClickItem action carrying the row's
 * position.
 */
package de.tortanix.wallet.feature.transaction.list

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.ui.databinding.VhListItemBinding
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.view.setAvatar
import de.tortanix.ui.view.setBody1
import de.tortanix.ui.view.setBody2
import de.tortanix.ui.view.setMeta
import de.tortanix.ui.view.showDivider
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.Action
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.Item

class TransactionAdapter(onEvent: (Action) -> Unit) :
    RecyclerViewAdapter<Item, Action>(onEvent) {

    /**
     * Rows are matched across updates by id alone. An item whose amount or date changed still
     * counts as the same row, so its view is rebound instead of replaced.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem.id == newItem.id

    class ViewHolder(viewBinding: VhListItemBinding) :
        ViewBindingHolder<Item, Action, VhListItemBinding>(viewBinding) {
        /**
         * Inflates without attaching to parent, because the RecyclerView attaches the row itself.
         */
        constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
            VhListItemBinding.inflate(inflater, parent, false)
        )

        override fun bind(viewBinding: VhListItemBinding, item: Item, onEvent: (Action) -> Unit) =
            with(viewBinding.itemView) {
                setAvatar(item.icon)
                setBody1(item.amount)
                setBody2(item.store)
                setMeta(item.date)
                showDivider()
                // The position is read when the tap happens, not at bind time, so it reflects the
                // row's current place after list changes. Whoever handles ClickItem must map it
                // back to an item.
                setOnClickListener { onEvent(Action.ClickItem(absoluteAdapterPosition)) }
            }
    }

    /**
     * Every view type gets the same ViewHolder.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ViewHolder(inflater, parent)
}
