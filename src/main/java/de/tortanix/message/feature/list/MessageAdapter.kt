/*
 * Shows inbox items in a recycler list. Each row displays the title, an optional status text and a
 * divider, and a tap reports the row's position as a click action.
 */
package de.tortanix.message.feature.list

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.ui.databinding.VhListItemBinding
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.view.setBody1
import de.tortanix.ui.view.setMeta
import de.tortanix.ui.view.showDivider

class MessageAdapter(
    onEvent: (MessageListContract.Action) -> Unit = {},
) : RecyclerViewAdapter<MessageListContract.Item, MessageListContract.Action>(onEvent) {

    // Items are matched by message id, so a row whose title or read status changed still counts as
    // the same item.
    override fun areItemsTheSame(oldItem: MessageListContract.Item, newItem: MessageListContract.Item) =
        oldItem.id == newItem.id

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ViewHolder(VhListItemBinding.inflate(inflater, parent, false))

    class ViewHolder(
        viewBinding: VhListItemBinding,
    ) : ViewBindingHolder<MessageListContract.Item, MessageListContract.Action, VhListItemBinding>(viewBinding) {

        override fun bind(
            viewBinding: VhListItemBinding,
            item: MessageListContract.Item,
            onEvent: (MessageListContract.Action) -> Unit,
        ) {
            with(viewBinding.itemView) {
                setBody1(item.title)
                setMeta(item.status)
                showDivider()
                // Sends the position, not the id, and the view model looks it up in its own list,
                // so both lists must match; a position of -1, seen while a row is being removed,
                // fails that lookup.
                setOnClickListener { onEvent(MessageListContract.Action.ClickItem(absoluteAdapterPosition)) }
            }
        }
    }
}
