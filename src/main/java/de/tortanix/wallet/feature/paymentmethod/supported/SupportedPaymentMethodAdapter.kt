/*
 * Shows supported payment methods as clickable single-line rows in a RecyclerView. The adapter
 * creates one ViewHolder per row, and each bound row reports a click as ClickItem carrying the
 * row's position, through the onEvent callback given at construction.
 */
package de.tortanix.wallet.feature.paymentmethod.supported

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.ui.databinding.VhListItemBinding
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.view.setBody1
import de.tortanix.ui.view.showDivider
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListContract.Action
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListContract.Action.ClickItem
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListContract.Item

internal class SupportedPaymentMethodAdapter(
    onEvent: (Action) -> Unit
) : RecyclerViewAdapter<Item, Action>(onEvent) {

    /**
     * Rows with an equal code are matched as the same entry, so a changed name updates that row in
     * place.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem.code == newItem.code

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerViewAdapter.ViewHolder<Item, Action> = ViewHolder(inflater, parent)

    internal class ViewHolder : ViewBindingHolder<Item, Action, VhListItemBinding> {
        constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
            viewBinding = VhListItemBinding.inflate(inflater, parent, false)
        )

        constructor(viewBinding: VhListItemBinding) : super(viewBinding)

        override fun bind(
            viewBinding: VhListItemBinding,
            item: Item,
            onEvent: (Action) -> Unit
        ) {
            val listItemView = viewBinding.itemView
            listItemView.setBody1(item.name)
            listItemView.showDivider()
            // The position is read when the click happens, so it matches the current list even
            // after insertions; it can be NO_POSITION while the row is being removed.
            listItemView.setOnClickListener { onEvent(ClickItem(index = absoluteAdapterPosition)) }
        }
    }
}
