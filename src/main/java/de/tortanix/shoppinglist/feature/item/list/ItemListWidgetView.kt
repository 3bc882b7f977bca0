/*
 * Hosts the shopping list's recycler view and switches it between an item adapter and a search
 * adapter. setup installs the layout manager, the touch helper and the event routing, which sends
 * item, search, swipe and move events to one handler. Without the layout manager the recycler view
 * lays out nothing, so setup has to run before states are shown. setState applies the empty-view
 * state, picks the search adapter whenever the state holds a search query and the item adapter
 * otherwise, and gives the chosen adapter the state's items.
 */
package de.tortanix.shoppinglist.feature.item.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import de.tortanix.shoppinglist.feature.databinding.ViewShoppingListWidgetBinding
import de.tortanix.shoppinglist.feature.item.search.SearchItemAdapter
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.view.BindingWidget
import de.tortanix.ui.view.EmptyView
import de.tortanix.ui.view.setState

class ItemListWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingWidget<ViewShoppingListWidgetBinding>(context, attrs, defStyleAttr) {

    val progressBar: ContentLoadingProgressBar? = null
    val emptyView: EmptyView = viewBinding.emptyView
    /**
     * Both adapters live as long as the view, and setState switches the recycler view between them
     * instead of creating new ones.
     */
    val itemAdapter: ItemAdapter = ItemAdapter()
    val searchAdapter: SearchItemAdapter = SearchItemAdapter()

    /**
     * Because the third argument is true, the inflated layout is attached directly under this
     * view.
     */
    override fun inflate(inflater: LayoutInflater) = ViewShoppingListWidgetBinding.inflate(inflater, this, true)
}

/**
 * Connects both adapters and the touch helper to one event handler. A row's long click starts its
 * drag by hand, because long-press dragging is off by default in ItemTouchCallback.
 */
fun ItemListWidgetView.setup(onEvent: (ItemListContract.Action) -> Unit) {
    val itemTouchCallback = ItemTouchCallback()
    val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
    // Inside with, context and emptyView resolve to the recycler view's members first.
    with(viewBinding.recyclerView) {
        layoutManager = LinearLayoutManager(context)
        adapter = itemAdapter
        emptyView = viewBinding.emptyView
        // After this call, swipe and drag gestures on the recycler view reach itemTouchCallback.
        itemTouchHelper.attachToRecyclerView(this)
    }
    // Search events go straight to the handler, while item events are filtered below.
    searchAdapter.onEvent = onEvent
    // DragItem is handled here to start the drag and never reaches onEvent; a long click sends it
    // for its row.
    itemAdapter.onEvent = { event: ItemListContract.Action ->
        when (event) {
            is ItemListContract.Action.DragItem -> itemTouchHelper.startDrag(event.viewHolder)
            is ItemListContract.Action.LongClickItem -> viewBinding.recyclerView
                .findViewHolderForAdapterPosition(event.index)
                ?.let { itemAdapter.onEvent(ItemListContract.Action.DragItem(it)) }
            else -> onEvent(event)
        }
    }
    // For swipes, getOrNull turns an out-of-range position into null, so such a swipe sends
    // nothing.
    itemTouchCallback.onEvent = { event ->
        when (event) {
            is ItemTouchCallback.Action.SwipeItem -> {
                // Only list entries can be deleted by swiping
                when (itemAdapter.items.getOrNull(event.position)) {
                    is ItemListContract.ListItem -> onEvent(
                        ItemListContract.Action.DeleteItem(event.position)
                    )
                    else -> Unit
                }
            }
            is ItemTouchCallback.Action.MoveItem -> {
                // Moves are passed on with their from and to positions unchanged.
                onEvent(ItemListContract.Action.MoveItem(event.from, event.to))
            }
        }
    }
}

fun ItemListWidgetView.setState(state: ItemListContract.State) {
    emptyView.setState(state.emptyViewState)
    getAdapterByState(state).also { adapter ->
        setAdapter(adapter)
        adapter.update(state.items)
    }
}

private fun ItemListWidgetView.setAdapter(target: RecyclerViewAdapter<ItemListContract.Item, ItemListContract.Action>) {
    viewBinding.recyclerView.adapter = target
}

private fun ItemListWidgetView.getAdapterByState(
    itemsState: ItemListContract.State
): RecyclerViewAdapter<ItemListContract.Item, ItemListContract.Action> =
    if (itemsState.searchQuery != null) {
        // Any non-null query selects this adapter.
        searchAdapter
    } else {
        itemAdapter
    }
