/*
 * Turns drag and swipe gestures on a RecyclerView into Action values sent through onEvent. Header
 * rows get no drag or swipe directions. While a drag runs, onMove swaps rows in the ItemAdapter at
 * once and keeps the position the drag started from. clearView then sends one MoveItem from that
 * start to the final position and resets the drag state. A swipe is reported as soon as it ends,
 * and outside dragging only the row's itemForeground view is moved, so whatever lies behind it
 * shows through.
 */
package de.tortanix.shoppinglist.feature.item.list

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import de.tortanix.shoppinglist.data.model.swap
import de.tortanix.ui.recyclerview.RecyclerViewAdapter

/**
 * Rows can be dragged up or down and swiped toward START only; a long press starts a drag only
 * when isLongPressDragEnabled is true.
 */
class ItemTouchCallback(
    private val isLongPressDragEnabled: Boolean = false,
    private val isItemViewSwipeEnabled: Boolean = true
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
    ItemTouchHelper.START
) {
    sealed interface Action {

        data class MoveItem(
            val from: Int,
            val to: Int
        ) : Action

        data class SwipeItem(
            val position: Int,
            val direction: Int
        ) : Action
    }

    /**
     * Does nothing by default, so gestures are lost until the caller assigns a handler.
     */
    var onEvent: (Action) -> Unit = {}

    override fun isLongPressDragEnabled(): Boolean = isLongPressDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = isItemViewSwipeEnabled

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
        // The position is read at the moment of the swipe, so it can be RecyclerView.NO_POSITION
        // if the holder is no longer bound.
        onEvent(Action.SwipeItem(viewHolder.absoluteAdapterPosition, direction))
    }

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // ACTION_STATE_IDLE is 0, so a header row reports no swipe directions and can't be swiped.
        return if (recyclerView.itemAt(viewHolder) is ItemListContract.HeaderItem) {
            ItemTouchHelper.ACTION_STATE_IDLE
        } else {
            super.getSwipeDirs(recyclerView, viewHolder)
        }
    }

    override fun getDragDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Same rule for dragging: a header returns 0 directions and can't be picked up.
        return if (recyclerView.itemAt(viewHolder) is ItemListContract.HeaderItem) {
            ItemTouchHelper.ACTION_STATE_IDLE
        } else {
            super.getDragDirs(recyclerView, viewHolder)
        }
    }

    // The item the row shows (the list's or the search's adapter); null for a stale position.
    private fun RecyclerView.itemAt(viewHolder: RecyclerView.ViewHolder) =
        (adapter as? RecyclerViewAdapter<*, *>)?.items?.getOrNull(viewHolder.absoluteAdapterPosition)

    /**
     * Set by any allowed onMove step and cleared in clearView, so only a real reordering produces
     * a MoveItem.
     */
    private var isMoving = false

    /**
     * Set only by the first onMove of a drag. For a drag from 2 to 5, onMove runs 2→3, 3→4, 4→5,
     * this stays 2, and clearView sends MoveItem(2, 5).
     */
    private var startMovingIndex: Int? = null

    // Swaps the items in the adapter while dragging; the move event is sent once in clearView
    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (startMovingIndex == null) {
            startMovingIndex = source.absoluteAdapterPosition
        }

        // A hard cast, so onMove needs the adapter to be an ItemAdapter.
        val adapter = recyclerView.adapter as ItemAdapter
        // isMoving records whether any step of this drag was allowed, so a later refused target
        // does not drop the earlier swaps.
        val isAllowed = isAllowedToMove(target, adapter)
        if (isAllowed) {
            isMoving = true
            // The swap is done on a copy, and that copy is handed to the adapter as its new list.
            adapter.items.toMutableList().let { dataset ->
                dataset.swap(
                    source.absoluteAdapterPosition,
                    target.absoluteAdapterPosition
                )
                adapter.update(dataset)
            }
        }
        // Returning true tells ItemTouchHelper the move happened, so it keeps dragging from the
        // target's position.
        return isAllowed
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Dragging uses the default drawing of the whole row. Swipe and idle states move only the
        // foreground view, and other holder types are not drawn here.
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
            else -> if (viewHolder is ItemAdapter.ItemViewHolder) {
                getDefaultUIUtil().onDraw(
                    c,
                    recyclerView,
                    viewHolder.itemForeground,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
        }
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> super.onChildDrawOver(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
            else -> {
                if (viewHolder is ItemAdapter.ItemViewHolder) {
                    getDefaultUIUtil().onDrawOver(
                        c,
                        recyclerView,
                        viewHolder.itemForeground,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }
            }
        }
    }

    /**
     * When a drag or swipe starts, the foreground is marked selected. On release the holder is
     * null and nothing happens.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        (viewHolder as? ItemAdapter.ItemViewHolder)?.let {
            getDefaultUIUtil().onSelected(it.itemForeground)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is ItemAdapter.ItemViewHolder) {
            getDefaultUIUtil().clearView(viewHolder.itemForeground)
        }
        // A swipe, or a drag where no step was allowed, leaves isMoving false, so no MoveItem is
        // sent.
        if (isMoving) {
            startMovingIndex?.let {
                onEvent(Action.MoveItem(from = it, to = viewHolder.absoluteAdapterPosition))
            }
        }
        // Both fields are reset after every gesture, so the next drag starts a fresh start index.
        isMoving = false
        startMovingIndex = null
    }

    // Items may only be dropped onto list entries or the checked header
    private fun isAllowedToMove(
        viewHolder: RecyclerView.ViewHolder,
        adapter: ItemAdapter
    ): Boolean {
        // getOrNull turns a stale position into null, which the check below refuses.
        val targetItem = adapter.items.getOrNull(viewHolder.absoluteAdapterPosition)
        return targetItem is ItemListContract.ListItem || targetItem is ItemListContract.HeaderItem.Checked
    }
}
