/*
 * Binds news list items to rows inflated from VhNewsBinding and hands each item to the row view's
 * setState. A tap on a row becomes a ClickItem action that carries the row's adapter position, and
 * the view model resolves that position against its own news list.
 */
package de.tortanix.news.feature.list

import android.view.LayoutInflater
import android.view.ViewGroup
import de.tortanix.news.feature.databinding.VhNewsBinding
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.recyclerview.ViewBindingHolder

class NewsAdapter(
    onEvent: (NewsListContract.Action) -> Unit = {},
) : RecyclerViewAdapter<NewsListContract.Item, NewsListContract.Action>(onEvent) {

    // Identity is the id alone, so other fields changing under the same id still count as the same
    // item.
    override fun areItemsTheSame(oldItem: NewsListContract.Item, newItem: NewsListContract.Item) =
        oldItem.id == newItem.id

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ViewHolder(VhNewsBinding.inflate(inflater, parent, false))

    class ViewHolder(
        viewBinding: VhNewsBinding,
    ) : ViewBindingHolder<NewsListContract.Item, NewsListContract.Action, VhNewsBinding>(viewBinding) {

        override fun bind(
            viewBinding: VhNewsBinding,
            item: NewsListContract.Item,
            onEvent: (NewsListContract.Action) -> Unit,
        ) {
            // Each bind sets a new click listener, which replaces the one left from the row's
            // previous item.
            with(viewBinding.itemView) {
                setState(item)
                // The position is read when the click happens, not at bind time, so it follows the
                // row if items have moved since binding.
                setOnClickListener { onEvent(NewsListContract.Action.ClickItem(absoluteAdapterPosition)) }
            }
        }
    }
}
