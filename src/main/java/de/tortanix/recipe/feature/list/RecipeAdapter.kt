/*
 * Shows the recipe list with a single row type. Each holder hands its item, the event callback and
 * a position supplier to the row view's setState. Items with equal ids count as the same row when
 * the base adapter compares lists.
 */
package de.tortanix.recipe.feature.list

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.recipe.feature.databinding.VhRecipeBinding
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder

class RecipeAdapter(
    onEvent: (RecipeListContract.Action) -> Unit = {}
) : RecyclerViewAdapter<RecipeListContract.Item, RecipeListContract.Action>(onEvent) {

    // Only ids are compared, so an item whose content changed but whose id is the same counts as
    // the same row.
    override fun areItemsTheSame(oldItem: RecipeListContract.Item, newItem: RecipeListContract.Item)
            = oldItem.id == newItem.id

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerViewAdapter.ViewHolder<RecipeListContract.Item, RecipeListContract.Action> = ViewHolder(inflater, parent)

    // Open so that subclasses can extend it.
    open class ViewHolder(viewBinding: VhRecipeBinding) :
        ViewBindingHolder<RecipeListContract.Item, RecipeListContract.Action, VhRecipeBinding>(viewBinding) {

        constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
            VhRecipeBinding.inflate(inflater, parent, false)
        )

        override fun bind(
            viewBinding: VhRecipeBinding,
            item: RecipeListContract.Item,
            onEvent: (RecipeListContract.Action) -> Unit
        ) {
            // Position is passed as a lambda, so it is read when needed and reflects moves made
            // after binding.
            viewBinding.itemView.setState(item, onEvent) { absoluteAdapterPosition }
        }
    }
}
