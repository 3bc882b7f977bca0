/*
 * A custom widget that inflates its layout into itself and shows coupon rows through one adapter
 * created with the view. Each row binds its image, title and text. Rows are matched across updates
 * by id, and a tap on a row's card reports that row's position as a ClickItem action.
 */
package de.tortanix.coupon.feature.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.coupon.feature.databinding.ViewCouponWidgetBinding
import de.tortanix.coupon.feature.databinding.ViewCouponWidgetItemBinding
import de.tortanix.ui.image.setImage
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder
import de.tortanix.ui.text.setText
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.view.BindingWidget

class CouponWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BindingWidget<ViewCouponWidgetBinding>(context, attrs, defStyleAttr) {

    val adapter = CouponAdapter()

    init {
        // The adapter is attached once here, so later updates go through the same instance that
        // setup gives the callback.
        viewBinding.previewView.adapter = adapter
    }

    override fun inflate(inflater: LayoutInflater) = ViewCouponWidgetBinding.inflate(inflater, this, true)

    class CouponAdapter : RecyclerViewAdapter<CouponWidgetContract.Item, CouponWidgetContract.Action>() {

        override fun areItemsTheSame(oldItem: CouponWidgetContract.Item, newItem: CouponWidgetContract.Item) =
            oldItem.id == newItem.id

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            CouponViewHolder(ViewCouponWidgetItemBinding.inflate(inflater, parent, false))
    }

    class CouponViewHolder(viewBinding: ViewCouponWidgetItemBinding) :
        ViewBindingHolder<CouponWidgetContract.Item, CouponWidgetContract.Action, ViewCouponWidgetItemBinding>(viewBinding) {

        override fun bind(
            viewBinding: ViewCouponWidgetItemBinding,
            item: CouponWidgetContract.Item,
            onEvent: (CouponWidgetContract.Action) -> Unit,
        ) {
            viewBinding.imageView.setImage(item.image)
            viewBinding.titleView.setText(item.title)
            viewBinding.textView.showWithText(item.text)
            viewBinding.cardView.setOnClickListener {
                // The position is read when the card is tapped, not when it was bound, so it
                // follows rows that moved since.
                onEvent(CouponWidgetContract.Action.ClickItem(absoluteAdapterPosition))
            }
        }
    }
}
