/*
 * Gives RecyclerView holders typed access to their view binding, whose root becomes the item view.
 */
package de.tortanix.ui.recyclerview

import androidx.viewbinding.ViewBinding

abstract class ViewBindingHolder<I, A, VB : ViewBinding>(
    val viewBinding: VB,
) : RecyclerViewAdapter.ViewHolder<I, A>(viewBinding.root) {

    /**
     * Final, so subclasses implement only the overload that receives viewBinding.
     */
    final override fun bind(item: I, onEvent: (A) -> Unit) {
        bind(viewBinding, item, onEvent)
    }

    abstract fun bind(viewBinding: VB, item: I, onEvent: (A) -> Unit)
}
