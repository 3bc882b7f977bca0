/*
 * Shows payment methods as generic list rows. Diffing matches rows by code, and each row shows the
 * icon, the name and the IBAN line with a divider. A click reports the row's position as
 * ClickItem.
 */
package de.tortanix.wallet.feature.paymentmethod.list

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.ui.databinding.VhListItemBinding
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.view.setAvatar
import de.tortanix.ui.view.setBody1
import de.tortanix.ui.view.setBody2
import de.tortanix.ui.view.showDivider
import de.tortanix.wallet.feature.paymentmethod.list.PaymentMethodListContract.Action
import de.tortanix.wallet.feature.paymentmethod.list.PaymentMethodListContract.Item

class PaymentMethodAdapter(
    onEvent: (Action) -> Unit
) : RecyclerViewAdapter<Item, Action>(onEvent) {

    /**
     * The same code means the same row, so a renamed method is updated in place instead of being
     * replaced.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.code == newItem.code

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerViewAdapter.ViewHolder<Item, Action> = ViewHolder(VhListItemBinding.inflate(inflater, parent, false))

    internal class ViewHolder(viewBinding: VhListItemBinding) : ViewBindingHolder<Item, Action, VhListItemBinding>(viewBinding) {

        override fun bind(viewBinding: VhListItemBinding, item: Item, onEvent: (Action) -> Unit) {
            val listItemView = viewBinding.itemView
            listItemView.setAvatar(item.icon)
            listItemView.setBody1(item.name)
            listItemView.setBody2(item.iban)
            listItemView.showDivider()
            // absoluteAdapterPosition is read at click time, so the index matches the row's
            // current place in the list even after items have moved.
            listItemView.setOnClickListener { onEvent(Action.ClickItem(index = absoluteAdapterPosition)) }
        }
    }
}
