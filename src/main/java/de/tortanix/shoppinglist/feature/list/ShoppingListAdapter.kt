/*
 * Shows shopping list items in a RecyclerView and reports row clicks back to the caller through
 * the callback passed to the adapter. The adapter matches items by id and creates one kind of
 * holder for every row. Each holder inflates its binding without attaching it to the parent. On
 * bind, it sets the row's headline and divider and adds a click listener that sends the row's
 * position as an action.
 */
package de.tortanix.shoppinglist.feature.list

import android.view.LayoutInflater
import android.view.ViewGroup

import de.tortanix.shoppinglist.feature.databinding.VhShoppingListBinding
import de.tortanix.shoppinglist.feature.list.ListContract.Action
import de.tortanix.shoppinglist.feature.list.ListContract.Item
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.view.setHeadline
import de.tortanix.ui.view.showDivider

class ShoppingListAdapter(onEvent: (Action) -> Unit = {}) :
    RecyclerViewAdapter<Item, Action>(onEvent) {

    // Rows match by id alone, so an item whose title changes but keeps its id counts as the same
    // row, not as a removal plus an insertion.
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.id == newItem.id
    }

    // viewType is ignored, so every row gets the same holder and layout whatever type the base
    // adapter asks for.
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(inflater, parent)
    }

    /**
     * ViewHolder containing a view for item listing.
     *
     * @property viewBinding binding class of layout
     */
    inner class ViewHolder : ViewBindingHolder<Item, Action, VhShoppingListBinding> {

        /**
         * Construct a [ViewHolder].
         */
        constructor(viewBinding: VhShoppingListBinding) : super(viewBinding)

        /**
         * Construct a [ViewHolder].
         *
         * @param inflater layout inflater
         * @param parent root view group of layout
         */
        constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
            VhShoppingListBinding.inflate(
                inflater,
                parent,
                false
            )
        )

        override fun bind(
            viewBinding: VhShoppingListBinding,
            item: Item,
            onEvent: (Action) -> Unit
        ) {
            viewBinding.itemView.apply {
                setHeadline(item.title)
                showDivider()

                setOnClickListener {
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows moves made after binding; it can be RecyclerView.NO_POSITION (-1)
                    // if the holder is no longer attached to an item.
                    onEvent(Action.ClickItem(absoluteAdapterPosition))
                }
            }
        }
    }
}
