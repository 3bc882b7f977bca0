/*
 * Adapter for the store list. Items are matched by id, and each row is inflated from
 * VhStoreBinding and filled with name, address and distance. A click is reported as the item's
 * adapter position, not the item itself.
 */
package de.tortanix.store.feature.list

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.store.feature.databinding.VhStoreBinding
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.view.setBody1
import de.tortanix.ui.view.setBody2
import de.tortanix.ui.view.setMeta
import de.tortanix.ui.view.showDivider

class StoreAdapter(
    onEvent: (StoreListContract.Action) -> Unit = {},
) : RecyclerViewAdapter<StoreListContract.Item, StoreListContract.Action>(onEvent) {

    // Only the id decides whether two items are the same entry.
    override fun areItemsTheSame(
        oldItem: StoreListContract.Item,
        newItem: StoreListContract.Item,
    ) = oldItem.id == newItem.id

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ) = ViewHolder(inflater, parent)

    class ViewHolder(
        viewBinding: VhStoreBinding,
    ) : ViewBindingHolder<StoreListContract.Item, StoreListContract.Action, VhStoreBinding>(viewBinding) {

        // attachToRoot is false because the RecyclerView attaches the row view itself.
        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ) : this(
            VhStoreBinding.inflate(inflater, parent, false),
        )

        override fun bind(
            viewBinding: VhStoreBinding,
            item: StoreListContract.Item,
            onEvent: (StoreListContract.Action) -> Unit,
        ) {
            with(viewBinding.itemView) {
                setBody1(item.name)
                setBody2(item.address)
                setMeta(item.distance)
                showDivider()
                setOnClickListener {
                    // The position is read when the click happens, not when the row is bound, so
                    // it stays correct after moves. It can be NO_POSITION (-1) while the holder is
                    // being removed.
                    onEvent(StoreListContract.Action.ClickItem(absoluteAdapterPosition))
                }
            }
        }
    }
}
