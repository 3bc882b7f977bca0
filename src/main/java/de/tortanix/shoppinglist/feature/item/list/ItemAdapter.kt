/*
 * Gives the recycler view one holder type for both headers and items, since the view type is
 * ignored and the same layout is always inflated. Binding is left to setState in the mapper, which
 * gets the adapter's event callback so that taps and check changes come back as ItemListContract
 * actions.
 */
package de.tortanix.shoppinglist.feature.item.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import de.tortanix.shoppinglist.feature.databinding.VhShoppingListItemBinding
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder

class ItemAdapter(
	onEvent: (ItemListContract.Action) -> Unit = {}
) : RecyclerViewAdapter<ItemListContract.Item, ItemListContract.Action>(onEvent) {
	
	override fun onCreateViewHolder(
		inflater: LayoutInflater,
		parent: ViewGroup,
		viewType: Int
	): ViewHolder<ItemListContract.Item, ItemListContract.Action> {
		return ItemViewHolder(inflater, parent)
	}
	
	class ItemViewHolder(
		viewBinding: VhShoppingListItemBinding
	) : ViewBindingHolder<ItemListContract.Item, ItemListContract.Action, VhShoppingListItemBinding>(viewBinding) {
		
		val itemForeground: FrameLayout = viewBinding.itemView.foreground_2
		
		constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
			VhShoppingListItemBinding.inflate(inflater, parent, false)
		)
		
		override fun bind(
			viewBinding: VhShoppingListItemBinding,
			item: ItemListContract.Item,
			onEvent: (ItemListContract.Action) -> Unit
		) {
			// Position goes in as a lambda, so it is read when an event fires rather than when the
			// row is bound, and it stays correct after rows move.
			viewBinding.setState(item, onEvent) { absoluteAdapterPosition }
		}
	}
}
