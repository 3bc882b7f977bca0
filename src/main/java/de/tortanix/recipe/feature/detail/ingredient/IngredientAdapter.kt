/*
 * Shows a recipe's ingredients as a list with two row kinds: group headings and ingredient rows.
 * getItemViewType picks a view type for each item, onCreateViewHolder builds the matching holder,
 * and each holder's bind fills its row from the item. Ingredient rows share the adapter's icon and
 * send ClickItem actions with the row position through the onEvent callback given to the base
 * adapter.
 */
package de.tortanix.recipe.feature.detail.ingredient

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.recipe.feature.databinding.VhRecipeIngredientBinding
import de.tortanix.ui.databinding.VhListItemBinding
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.setImage
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.view.setTitle

class IngredientAdapter(
    onEvent: (IngredientListContract.Action) -> Unit = {}
) : RecyclerViewAdapter<IngredientListContract.Item, IngredientListContract.Action>(onEvent) {

    // Setting this rebinds every row so that visible ingredient rows show the new image at once;
    // group rows never read it.
    @Deprecated("Workaround")
    var icon: UiImage? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = when (viewType) {
        // Any view type other than ITEM_GROUP gets an ingredient holder.
        ITEM_GROUP -> GroupViewHolder(inflater, parent)
        else -> ViewHolder(inflater, parent)
    }

    // Every item that is not a Group, not only Ingredient items, maps to ITEM_INGREDIENT.
    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is IngredientListContract.Item.Group -> ITEM_GROUP
            else -> ITEM_INGREDIENT
        }

    companion object {
        private const val ITEM_GROUP = 0
        private const val ITEM_INGREDIENT = 1
    }

    class GroupViewHolder(viewBinding: VhListItemBinding) :
        ViewBindingHolder<IngredientListContract.Item, IngredientListContract.Action, VhListItemBinding>(viewBinding) {

        constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
            VhListItemBinding.inflate(inflater, parent, false)
        )

        override fun bind(
            viewBinding: VhListItemBinding,
            item: IngredientListContract.Item,
            onEvent: (IngredientListContract.Action) -> Unit
        ) {
            // A safe cast, so an item of another type gives a null title instead of throwing.
            val ingredient = item as? IngredientListContract.Item.Group

            viewBinding.itemView.apply {
                setTitle(ingredient?.title)
                // Headings take no clicks, so clickability is switched off and any listener is
                // removed.
                isClickable = false
                setOnClickListener(null)
            }
        }
    }

    // An inner class, so bind can read the adapter's icon field.
    inner class ViewHolder(viewBinding: VhRecipeIngredientBinding) :
        ViewBindingHolder<IngredientListContract.Item, IngredientListContract.Action, VhRecipeIngredientBinding>(viewBinding) {

        constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
            VhRecipeIngredientBinding.inflate(inflater, parent, false)
        )

        override fun bind(
            viewBinding: VhRecipeIngredientBinding,
            item: IngredientListContract.Item,
            onEvent: (IngredientListContract.Action) -> Unit
        ) {
            val ingredient = item as? IngredientListContract.Item.Ingredient
            // Reaches the nested binding held by the row's item view.
            viewBinding.itemView.viewBinding.apply {
                text1.showWithText(ingredient?.name)
                text2.showWithText(ingredient?.amount)
                action.setImage(icon)
                // The position is read when the click happens, not at bind time, so it stays
                // correct after rows are inserted or removed.
                action.setOnClickListener {
                    onEvent(
                        IngredientListContract.Action.ClickItem(
                            absoluteAdapterPosition
                        )
                    )
                }
            }
        }
    }
}
