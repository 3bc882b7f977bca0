/*
 * A row view built on BindingWidget around ViewShoppingListItemBinding. inflate attaches the
 * layout straight into this view, and two properties expose the foreground frame and the list item
 * from that binding.
 */
package de.tortanix.shoppinglist.feature.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import de.tortanix.shoppinglist.feature.databinding.ViewShoppingListItemBinding
import de.tortanix.ui.view.BindingWidget
import de.tortanix.ui.view.ListItemView

/**
 * A shopping-list row: the list item lies in [foreground_2] above a background that a swipe
 * uncovers.
 */
class ShoppingListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingWidget<ViewShoppingListItemBinding>(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the inflated layout becomes a child of this view.
     */
    override fun inflate(inflater: LayoutInflater) = ViewShoppingListItemBinding.inflate(inflater, this, true)

    /**
     * Assigned once during construction from viewBinding, so it refers to the same frame for the
     * whole life of the view.
     */
    val foreground_2: FrameLayout = viewBinding.foreground
    val listItem: ListItemView = viewBinding.listItem
}
