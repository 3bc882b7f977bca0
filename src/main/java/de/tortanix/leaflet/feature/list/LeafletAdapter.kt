/*
 * Recycler adapter for the leaflet list: it makes one card row per item, binds image, title and
 * text, and sends ClickItem with the row's position when the card is tapped.
 */
package de.tortanix.leaflet.feature.list

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.leaflet.feature.databinding.VhLeafletItemBinding
import de.tortanix.leaflet.feature.list.LeafletListContract.Action
import de.tortanix.leaflet.feature.list.LeafletListContract.Item
import de.tortanix.ui.image.setImage
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.text.setText
import de.tortanix.ui.text.showWithText

class LeafletAdapter(onEvent: (Action) -> Unit) : RecyclerViewAdapter<Item, Action>(onEvent) {

    /**
     * Rows match by leaflet id, so a changed title or image updates the same row.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.id == newItem.id

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LeafletViewHolder(VhLeafletItemBinding.inflate(inflater, parent, false))

    class LeafletViewHolder(viewBinding: VhLeafletItemBinding) :
        ViewBindingHolder<Item, Action, VhLeafletItemBinding>(viewBinding) {

        override fun bind(viewBinding: VhLeafletItemBinding, item: Item, onEvent: (Action) -> Unit) {
            viewBinding.imageView.setImage(item.image)
            viewBinding.titleView.setText(item.title)
            viewBinding.textView.showWithText(item.text)
            // The position is read when the tap happens, not at bind time; if the row has none
            // (-1), the view model finds no leaflet and shows an error.
            viewBinding.cardView.setOnClickListener { onEvent(Action.ClickItem(absoluteAdapterPosition)) }
        }
    }
}
