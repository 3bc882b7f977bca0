package de.tortanix.shoppinglist.feature.item.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.widget.ContentLoadingProgressBar

import de.tortanix.shoppinglist.feature.databinding.ViewShoppingListWidgetBinding
import de.tortanix.shoppinglist.feature.item.search.SearchItemAdapter
import de.tortanix.ui.view.BindingWidget
import de.tortanix.ui.view.EmptyView

class ItemListWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingWidget<ViewShoppingListWidgetBinding>(context, attrs, defStyleAttr) {

    val progressBar: ContentLoadingProgressBar? = null
    /**
     * Reads viewBinding while fields initialise, so the binding must already exist.
     */
    val emptyView: EmptyView = viewBinding.emptyView
    val itemAdapter: ItemAdapter = ItemAdapter()
    val searchAdapter: SearchItemAdapter = SearchItemAdapter()

    /**
     * Passing true attaches the inflated layout to this widget.
     */
    override fun inflate(inflater: LayoutInflater) = ViewShoppingListWidgetBinding.inflate(inflater, this, true)
}
