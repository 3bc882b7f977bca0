/*
 * Renders each night-mode item as a list row and turns row taps into click actions. The adapter
 * decides item identity and creates holders. Each holder inflates the shared list-item layout. On
 * bind it sets the text, shows a divider and hands taps to the onEvent callback given to the
 * adapter.
 */
package de.tortanix.preferences.feature.nightmode

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.preferences.feature.nightmode.NightModeContract.Item
import de.tortanix.ui.databinding.VhListItemBinding
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.view.setBody1
import de.tortanix.ui.view.showDivider

internal class NightModeAdapter(
    onEvent: (NightModeContract.Action) -> Unit = {},
) : RecyclerViewAdapter<Item, NightModeContract.Action>(onEvent) {

    // Identity is full equality, so an item whose text changes counts as a different item rather
    // than an updated one.
    override fun areItemsTheSame(
        oldItem: Item,
        newItem: Item,
    ) = oldItem == newItem

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ) = ViewHolder(inflater, parent)

    internal class ViewHolder(viewBinding: VhListItemBinding) :
        ViewBindingHolder<Item, NightModeContract.Action, VhListItemBinding>(viewBinding) {

        override fun bind(
            viewBinding: VhListItemBinding,
            item: Item,
            onEvent: (NightModeContract.Action) -> Unit,
        ) {
            with(viewBinding.itemView) {
                setBody1(text = item.text)
                showDivider()
                setOnClickListener {
                    // The position is read when the tap happens, not at bind time, so it stays
                    // current after rows shift. It can be -1 (RecyclerView.NO_POSITION) while the
                    // row is being removed.
                    onEvent(NightModeContract.Action.ClickItem(index = absoluteAdapterPosition))
                }
            }
        }

        // Inflates without attaching, because RecyclerView adds the holder's view to the parent
        // itself.
        constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
            viewBinding = VhListItemBinding.inflate(
                inflater,
                parent,
                false,
            )
        )
    }
}
