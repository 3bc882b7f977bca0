package de.tortanix.ui.recyclerview

import androidx.recyclerview.widget.DiffUtil

interface ItemDiff<I> {
    fun areItemsTheSame(oldItem: I, newItem: I): Boolean

    fun areContentsTheSame(oldItem: I, newItem: I): Boolean
}

/**
 * Both checks use equals, so an item counts as the same item only while its content is unchanged.
 */
class ItemDiffImpl<I> : ItemDiff<I> {
    override fun areItemsTheSame(oldItem: I, newItem: I): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: I, newItem: I): Boolean = oldItem == newItem
}

class ItemDiffCallback<I>(private val diff: ItemDiff<I>) : DiffUtil.ItemCallback<I>() {
    override fun areItemsTheSame(oldItem: I & Any, newItem: I & Any): Boolean = diff.areItemsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: I & Any, newItem: I & Any): Boolean = diff.areContentsTheSame(oldItem, newItem)
}
