/*
 * Wires the shared recycler view content layout to the coupon list. setup installs the adapter and
 * forwards refresh gestures and row taps as Actions, and setState pushes each State into the
 * progress bar, the empty view and the adapter. setup must run before setState, because setState
 * finds the adapter by type and leaves the list untouched when none is set.
 */
package de.tortanix.coupon.feature.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding
import de.tortanix.coupon.feature.list.CouponListContract.Action
import de.tortanix.coupon.feature.list.CouponListContract.Item
import de.tortanix.coupon.feature.list.CouponListContract.State
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.view.ListItemView
import de.tortanix.ui.view.setBody1
import de.tortanix.ui.view.setIconStart
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setState
import de.tortanix.ui.view.setTitle as setItemTitle

/** Each coupon is a list row; a tap on it opens the coupon. */
class CouponListAdapter(onEvent: (Action) -> Unit) : RecyclerViewAdapter<Item, Action>(onEvent) {

    /**
     * Two rows count as the same item when their coupon ids match, even if title or image changed.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.id == newItem.id

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        object : ViewHolder<Item, Action>(ListItemView(parent.context)) {
            override fun bind(item: Item, onEvent: (Action) -> Unit) = with(itemView as ListItemView) {
                setItemTitle(item.title)
                setBody1(item.text)
                setIconStart(item.image)
                // The position is read at tap time and may be -1 for a row being removed. The view
                // model's getOrNull turns that into an illegal-state message instead of a crash.
                setOnClickListener { onEvent(Action.ClickItem(absoluteAdapterPosition)) }
            }
        }
}

fun ContentRecyclerViewBinding.setup(onEvent: (Action) -> Unit) {
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(Action.Refresh)
        // The gesture's indicator is stopped at once, and loading shows in the app bar from
        // State.isLoading.
        swipeRefreshLayout.stop()
    }
    swipeRefreshLayout.scrollableView = recyclerView
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = CouponListAdapter(onEvent)
    recyclerView.emptyView = emptyView
}

fun ContentRecyclerViewBinding.setState(state: State) {
    appbar.progressBar.setLoading(state.isLoading)
    emptyView.setState(state.emptyViewState)
    (recyclerView.adapter as? CouponListAdapter)?.update(state.items)
}
