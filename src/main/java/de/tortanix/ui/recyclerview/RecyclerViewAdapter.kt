/*
 * A list adapter whose items are held by an AsyncListDiffer. update submits a copy of a new list,
 * and the differ compares it with the current list. Once the new list is committed, the differ
 * notifies this adapter, the permanent update listeners and an optional one-shot callback. View
 * holders bind an item together with onEvent and are unbound when detached from the window.
 */
package de.tortanix.ui.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import de.tortanix.log.log

abstract class RecyclerViewAdapter<Item, Action>(
    var onEvent: (Action) -> Unit = {},
) : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder<Item, Action>>(),
    ItemDiff<Item> by ItemDiffImpl() {

    // Reflects only committed lists, so it lags behind a submitted list until that list's diff has
    // finished.
    val items: List<Item> get() = listDiffer.currentList

    private val listDiffer: AsyncListDiffer<Item> by lazy { ListDiffer() }
    private val onUpdateListeners: MutableList<(update: List<Item>) -> Unit> by lazy { mutableListOf() }

    override fun getItemCount() = items.size

    fun update(items: List<Item>, onUpdated: (List<Item>) -> Unit = {}) {
        try {
            listDiffer.addListListener(OneTimeListListener(onUpdated))
            // The one-shot listener is added first so it sees the commit of this submission;
            // toList copies the list so later changes to the caller's list never reach the differ.
            listDiffer.submitList(items.toList())
        } catch (throwable: Throwable) {
            log(throwable, this)
        }
    }

    fun update(modify: (MutableList<Item>) -> Unit) {
        // Starts from the committed list, so two quick calls made before a diff finishes both
        // start from the same base.
        update(items.toMutableList().apply(modify))
    }

    override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem

    // With equality also used for identity, an item whose fields change is treated as removed and
    // reinserted rather than changed in place.
    override fun areItemsTheSame(oldItem: Item, newItem: Item) = areContentsTheSame(oldItem, newItem)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Item, Action> {
        val inflater = LayoutInflater.from(parent.context)
        return onCreateViewHolder(inflater, parent, viewType)
    }

    protected abstract fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder<Item, Action>

    override fun onBindViewHolder(viewHolder: ViewHolder<Item, Action>, position: Int) {
        try {
            // getOrNull skips positions outside the current list instead of throwing, and any
            // failure while binding is logged rather than rethrown.
            items.getOrNull(position)?.let { viewHolder.bind(it, onEvent) }
        } catch (throwable: Throwable) {
            log(throwable, this)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder<Item, Action>) {
        try {
            super.onViewDetachedFromWindow(holder)
            // Holders are unbound when detached from the window, not when recycled.
            holder.unbind()
        } catch (throwable: Throwable) {
            log(throwable, this)
        }
    }

    fun addOnUpdateListener(onUpdateListener: (update: List<Item>) -> Unit) {
        onUpdateListeners.add(onUpdateListener)
    }

    fun removeOnUpdateListener(onUpdateListener: (update: List<Item>) -> Unit) {
        onUpdateListeners.remove(onUpdateListener)
    }

    fun clearOnUpdateListeners() {
        onUpdateListeners.clear()
    }

    private fun dispatchUpdated(items: List<Item>) {
        // Iterates over a copy so a listener may add or remove listeners while it is being called.
        onUpdateListeners.toList().forEach { it(items) }
    }

    abstract class ViewHolder<Item, Action>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: Item, onEvent: (Action) -> Unit)
        open fun unbind() = Unit
    }

    inner class ListDiffer : AsyncListDiffer<Item>(this@RecyclerViewAdapter, ItemDiffCallback(this@RecyclerViewAdapter)) {
        init {
            // Forwards every committed list to the update listeners, for the whole lifetime of the
            // adapter.
            addListListener { _, currentList -> dispatchUpdated(currentList) }
        }
    }

    // Calls onUpdated for the next list change only, then unregisters itself
    private inner class OneTimeListListener(val onUpdated: (List<Item>) -> Unit) : AsyncListDiffer.ListListener<Item> {
        override fun onCurrentListChanged(previousList: List<Item>, currentList: List<Item>) {
            onUpdated(currentList)
            // Removing itself here means a later submission that uses update without onUpdated
            // does not call this callback again.
            listDiffer.removeListListener(this)
        }
    }
}
