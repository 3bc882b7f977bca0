/*
 * A custom view that inflates the offers widget layout into itself and owns the adapter of its
 * preview list. The adapter is created without a handler; the setup extension later sets its
 * onEvent, and setState hands it new items. Each item card shows the image, the title and an
 * optional text, and reports taps by list position.
 */
package de.tortanix.offer.feature.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.offer.feature.databinding.ViewOfferWidgetBinding
import de.tortanix.offer.feature.databinding.ViewOfferWidgetItemBinding
import de.tortanix.ui.image.setImage
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.text.setText
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.view.BindingWidget

class OfferWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BindingWidget<ViewOfferWidgetBinding>(context, attrs, defStyleAttr) {

    /**
     * Exposed so the setup and setState extensions can set its onEvent and push items into it.
     */
    val adapter = OfferAdapter()

    /**
     * adapter is declared above this block, so it already exists when the block runs; Kotlin runs
     * property initializers and init blocks in textual order.
     */
    init {
        viewBinding.previewView.adapter = adapter
    }

    /**
     * Inflates with this view as the parent and attaches the result, so the widget itself contains
     * the layout's root.
     */
    override fun inflate(inflater: LayoutInflater) = ViewOfferWidgetBinding.inflate(inflater, this, true)

    class OfferAdapter : RecyclerViewAdapter<OfferWidgetContract.Item, OfferWidgetContract.Action>() {

        override fun areItemsTheSame(oldItem: OfferWidgetContract.Item, newItem: OfferWidgetContract.Item) =
            oldItem.id == newItem.id

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            OfferViewHolder(ViewOfferWidgetItemBinding.inflate(inflater, parent, false))
    }

    class OfferViewHolder(viewBinding: ViewOfferWidgetItemBinding) :
        ViewBindingHolder<OfferWidgetContract.Item, OfferWidgetContract.Action, ViewOfferWidgetItemBinding>(viewBinding) {

        override fun bind(
            viewBinding: ViewOfferWidgetItemBinding,
            item: OfferWidgetContract.Item,
            onEvent: (OfferWidgetContract.Action) -> Unit,
        ) {
            viewBinding.imageView.setImage(item.image)
            viewBinding.titleView.setText(item.title)
            viewBinding.textView.showWithText(item.text)
            // Only the card reacts to taps. The tap sends the holder's position at that moment,
            // which can be NO_POSITION (-1) during removal.
            viewBinding.cardView.setOnClickListener {
                onEvent(OfferWidgetContract.Action.ClickItem(absoluteAdapterPosition))
            }
        }
    }
}
