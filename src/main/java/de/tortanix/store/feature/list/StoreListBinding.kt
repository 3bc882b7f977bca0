/*
 * Wires the shared recycler-view layout to the store list. setup must run first: it turns search,
 * sort-menu and refresh input into StoreListContract actions and installs the StoreAdapter.
 * setState then renders each new state through that adapter, and it skips the item update if no
 * StoreAdapter is installed.
 */
package de.tortanix.store.feature.list

import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.store.feature.R
import de.tortanix.ui.toolbar.SearchView
import de.tortanix.ui.toolbar.addSearchView
import de.tortanix.ui.toolbar.inflateMenu
import de.tortanix.ui.toolbar.setOnMenuItemClickListener
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setState
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding

fun ContentRecyclerViewBinding.setup(
    onEvent: (StoreListContract.Action) -> Unit,
) {
    appbar!!.run {
        addSearchView { event ->
            onEvent(
                when (event) {
                    is SearchView.Event.Closed -> StoreListContract.Action.SearchClosed
                    is SearchView.Event.Submit -> StoreListContract.Action.SearchSubmit(event.query)
                    is SearchView.Event.TextChanged ->
                        StoreListContract.Action.SearchTextChanged(event.newText)
                }
            )
        }
        inflateMenu(R.menu.menu_sort)
        // Returns true only for the sort item, so other menu items are left unconsumed.
        setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_sort) {
                onEvent(StoreListContract.Action.ClickChangeSortingOrder)
                true
            } else false
        }
    }
    swipeRefreshLayout.run {
        setOnRefreshListener {
            onEvent(StoreListContract.Action.Refresh)
            // The refresh spinner stops right away instead of waiting for the load; loading is
            // shown by the progress bar in setState.
            stop()
        }
        scrollableView = recyclerView
    }
    recyclerView.run {
        layoutManager = LinearLayoutManager(context)
        adapter = StoreAdapter(onEvent)
        emptyView = this@setup.emptyView
    }
}

fun ContentRecyclerViewBinding.setState(
    state: StoreListContract.State,
) {
    appbar!!.run {
        setTitle(state.title)
        setSubtitle(state.subtitle)
        progressBar.setLoading(state.isLoading)
    }
    emptyView!!.setState(state.emptyViewState)
    // After the items are updated, a non-empty list scrolls back to the top so a new sort or
    // search result starts at its first row.
    adapter?.update(state.items) {
        if (it.isNotEmpty()) {
            recyclerView.scrollToPosition(0)
        }
    }
}

/**
 * The safe cast gives null if setup has not yet installed a StoreAdapter.
 */
private val ContentRecyclerViewBinding.adapter
    get() = recyclerView.adapter as? StoreAdapter
