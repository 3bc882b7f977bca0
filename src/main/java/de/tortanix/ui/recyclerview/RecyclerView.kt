/*
 * A RecyclerView that accepts only RecyclerViewAdapter instances and keeps its own visibility, and
 * that of an optional empty view, matched to whether the adapter has items. Setting adapter moves
 * a private data observer from the old adapter to the new one, and that observer re-checks
 * emptiness after each full change, insertion or removal.
 */
package de.tortanix.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import de.tortanix.ui.view.setVisible

class RecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : androidx.recyclerview.widget.RecyclerView(context, attrs, defStyle) {

    /**
     * Assigning this does not update visibility by itself; it is applied on the next adapter swap
     * or data change.
     */
    var emptyView: View? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Renamed getter on the JVM so it does not clash with the framework's getAdapter()
    var adapter: RecyclerViewAdapter<*, *>?
        @JvmName("getAdapter_2")
        get() = super.getAdapter() as? RecyclerViewAdapter<*, *>
        set(value) {
            registerAdapter(value)
        }

    private val dataObserver: DataObserver by lazy { DataObserver() }

    init {
        // Change animations run with zero duration, so items updated in place are redrawn without
        // a visible transition.
        itemAnimator?.changeDuration = 0
    }

    @Deprecated(
        level = DeprecationLevel.ERROR,
        message = "Use adapter field instead.",
        replaceWith = ReplaceWith("adapter", "androidx.recyclerview.widget.RecyclerView")
    )
    /**
     * Kotlin callers cannot compile a call to this, because a direct call would skip the observer
     * and listener handling in registerAdapter.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
    }

    private fun registerAdapter(newAdapter: RecyclerViewAdapter<*, *>?) {
        // Reassigning the same adapter does nothing; otherwise the old adapter loses the observer
        // and its update listeners before the new one is attached.
        if (newAdapter != adapter) {
            adapter?.unregisterAdapterDataObserver(dataObserver)
            adapter?.clearOnUpdateListeners()
            newAdapter?.registerAdapterDataObserver(dataObserver)
            super.setAdapter(newAdapter)
            onAdapterChanged()
        }
    }

    private fun isEmpty(): Boolean {
        // A null adapter counts as empty, so the list gets setVisible(false) and the empty view
        // gets setVisible(true).
        return adapter?.itemCount == 0 || adapter == null
    }

    private fun onAdapterChanged() {
        setVisible(!isEmpty())
        emptyView?.apply { setVisible(isEmpty()) }
    }

    private inner class DataObserver : AdapterDataObserver() {
        override fun onChanged() {
            onAdapterChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onAdapterChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onAdapterChanged()
        }
    }

    abstract class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)
}
