/*
 * Wires the transaction list screen's views to its actions and renders its state. setup must run
 * first. It installs the search view, the sort menu, pull-to-refresh and a TransactionAdapter, and
 * forwards user gestures as Actions through onEvent. setState then pushes a State into the
 * toolbar, empty view and list, and depends on the adapter that setup attached.
 */
package de.tortanix.wallet.feature.transaction.list

import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.ui.toolbar.addSearchView
import de.tortanix.ui.toolbar.inflateMenu
import de.tortanix.ui.toolbar.setOnMenuItemClickListener
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.toolbar.SearchView
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setState
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.Action
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.Action.ClickChangeSortingOrder
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.Action.Refresh
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.Action.SearchClosed
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.Action.SearchSubmit
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.Action.SearchTextChanged
import de.tortanix.wallet.feature.transaction.list.TransactionListContract.State
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding

fun ContentRecyclerViewBinding.setup(onEvent: (Action) -> Unit) {
    // Each search view event becomes its own search action, with the submitted query or new text
    // passed along.
    appbar!!.addSearchView { event ->
        onEvent(
            when (event) {
                is SearchView.Event.Closed -> SearchClosed
                is SearchView.Event.Submit -> SearchSubmit(event.query)
                is SearchView.Event.TextChanged -> SearchTextChanged(event.newText)
            }
        )
    }

    appbar!!.inflateMenu(R.menu.menu_sort)
    // Returning true marks the sort item as handled. Other menu ids return false and are left to
    // other handlers.
    appbar!!.setOnMenuItemClickListener {
        when (it.itemId) {
            R.id.action_sort -> {
                onEvent(ClickChangeSortingOrder)
                true
            }
            else -> false
        }
    }

    swipeRefreshLayout.let { swipeRefreshLayout ->
        swipeRefreshLayout.setOnRefreshListener {
            onEvent(Refresh)
            swipeRefreshLayout.stop()
        }
        recyclerView.let { recyclerView ->
            swipeRefreshLayout.scrollableView = recyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = TransactionAdapter(onEvent)
            recyclerView.emptyView = emptyView
        }
    }
}

fun ContentRecyclerViewBinding.setState(state: State) {
    appbar!!.setTitle(state.title)
    appbar!!.setSubtitle(state.subtitle)
    appbar!!.progressBar.setLoading(state.isLoading)
    emptyView!!.setState(state.emptyViewState)
    // adapter is null when setup has not run or another adapter is attached, and then the items
    // are dropped with no error. The callback scrolls back to the first row whenever its argument
    // is non-empty, for example after the order changes.
    adapter?.update(state.items) { if (it.isNotEmpty()) recyclerView.scrollToPosition(0) }
}

/**
 * The as? cast yields null instead of throwing when the RecyclerView holds no TransactionAdapter.
 */
private val ContentRecyclerViewBinding.adapter: TransactionAdapter?
    get() = recyclerView.adapter as? TransactionAdapter
