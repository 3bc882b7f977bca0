/*
 * Binds slider items to pager pages, each showing one image and reporting taps as ClickItem
 * actions through the onEvent callback passed in. Items count as the same when their image values
 * are equal, and the base adapter uses this for its diffing.
 */
package de.tortanix.slider.feature.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.slider.feature.databinding.VhSliderItemPagerBinding
import de.tortanix.ui.image.setImage
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder

class SliderItemPagerAdapter(
    onEvent: (SliderWidgetContract.Action) -> Unit = { }
) : RecyclerViewAdapter<SliderWidgetContract.Item, SliderWidgetContract.Action>(onEvent) {

    override fun areItemsTheSame(
        oldItem: SliderWidgetContract.Item,
        newItem: SliderWidgetContract.Item
    ): Boolean =
        oldItem.image == newItem.image

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerViewAdapter.ViewHolder<SliderWidgetContract.Item, SliderWidgetContract.Action> =
        ViewHolder(inflater, parent)

    class ViewHolder : ViewBindingHolder<SliderWidgetContract.Item, SliderWidgetContract.Action, VhSliderItemPagerBinding> {
        override fun bind(viewBinding: VhSliderItemPagerBinding, item: SliderWidgetContract.Item, onEvent: (SliderWidgetContract.Action) -> Unit) = with(viewBinding.itemView) {
            imageView.setImage(item.image)
            // The position is read when the click happens, not at bind time, so the reported index
            // follows later moves; it can be RecyclerView.NO_POSITION if the holder is no longer
            // attached.
            setOnClickListener { onEvent(SliderWidgetContract.Action.ClickItem(absoluteAdapterPosition)) }
        }

        constructor(viewBinding: VhSliderItemPagerBinding) : super(viewBinding)
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        constructor(inflater: LayoutInflater, parent: ViewGroup) : this(VhSliderItemPagerBinding.inflate(inflater, parent, false))
    }
}
