/*
 * Connects a shared recycler-view content layout to the offer list. setup wires the refresh
 * gesture, layout manager, adapter and empty view once. setState then pushes each new screen state
 * into the toolbar, progress bar, empty view and adapter. Rows are ListItemView instances built in
 * code, and every tap or refresh goes out as an Action through the onEvent callback given to
 * setup.
 */
package de.tortanix.offer.feature.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding
import de.tortanix.offer.feature.list.OfferListContract.Action
import de.tortanix.offer.feature.list.OfferListContract.Item
import de.tortanix.offer.feature.list.OfferListContract.State
import de.tortanix.ui.recyclerview.RecyclerViewAdapter
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.ListItemView
import de.tortanix.ui.view.setBody1
import de.tortanix.ui.view.setIconStart
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setState
import de.tortanix.ui.view.setTitle as setItemTitle

/** Each offer is a list row; a tap on it opens the offer. */
class OfferListAdapter(onEvent: (Action) -> Unit) : RecyclerViewAdapter<Item, Action>(onEvent) {

    /**
     * Two items count as the same row when their ids match, whatever else differs between them.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.id == newItem.id

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        object : ViewHolder<Item, Action>(ListItemView(parent.context)) {
            override fun bind(item: Item, onEvent: (Action) -> Unit) = with(itemView as ListItemView) {
                setItemTitle(item.title)
                setBody1(item.description)
                setIconStart(item.image)
                // Sends the holder's position at tap time, not at bind time, so the index still
                // matches the list after items move. While a row is being removed, the position
                // can be RecyclerView.NO_POSITION (-1).
                setOnClickListener { onEvent(Action.ClickItem(absoluteAdapterPosition)) }
            }
        }
}

fun ContentRecyclerViewBinding.setup(onEvent: (Action) -> Unit) {
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(Action.Refresh)
        // Ends the pull indicator at once, because setState shows loading in the appbar progress
        // bar instead.
        swipeRefreshLayout.stop()
    }
    swipeRefreshLayout.scrollableView = recyclerView
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = OfferListAdapter(onEvent)
    recyclerView.emptyView = emptyView
}

/**
 * Needs setup to have run first. If the adapter is not an OfferListAdapter, the items are skipped,
 * while the toolbar and empty view still update.
 */
fun ContentRecyclerViewBinding.setState(state: State) {
    appbar.setTitle(state.title)
    appbar.setSubtitle(state.subtitle)
    appbar.progressBar.setLoading(state.isLoading)
    emptyView.setState(state.emptyViewState)
    (recyclerView.adapter as? OfferListAdapter)?.update(state.items)
}
