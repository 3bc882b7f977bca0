/*
 * Shows category items as rows in a RecyclerView. The adapter makes one holder per row from an
 * inflated binding. Each holder passes the item to setState on the binding's itemView and reports
 * clicks as an action with the row's position through the adapter's onEvent.
 */
package de.tortanix.recipe.feature.category.list

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.recipe.feature.category.list.CategoryListContract.Action
import de.tortanix.recipe.feature.category.list.CategoryListContract.Item
import de.tortanix.recipe.feature.databinding.VhRecipeCategoryBinding
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder

/**
 * The default onEvent does nothing, so clicks are dropped unless a handler is passed in.
 */
internal class CategoryAdapter(onEvent: (Action) -> Unit = {}) :
    RecyclerViewAdapter<Item, Action>(onEvent) {

    // Two items with the same id count as the same entry, even if their other fields differ.
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem.id == newItem.id

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ViewHolder(inflater, parent)

    class ViewHolder : ViewBindingHolder<Item, Action, VhRecipeCategoryBinding> {

        constructor(viewBinding: VhRecipeCategoryBinding) : super(viewBinding)

        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) : this(VhRecipeCategoryBinding.inflate(inflater, parent, false))

        override fun bind(
            viewBinding: VhRecipeCategoryBinding,
            item: Item,
            onEvent: (Action) -> Unit
        ): Unit = with(viewBinding.itemView) {

            // The position is read when the click happens, not when the row is bound, so it stays
            // correct after rows move.
            setOnClickListener { onEvent(Action.ClickItem(absoluteAdapterPosition)) }

            setState(item)
        }
    }
}
