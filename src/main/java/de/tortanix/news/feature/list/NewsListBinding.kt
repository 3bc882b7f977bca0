/*
 * Wires the news list layout to its actions and state. setup sets the title, search view, sort
 * menu, pull-to-refresh and a recycler backed by a NewsAdapter. setState then pushes each new
 * state into the progress bar, the empty view and that adapter. setup must run first, because
 * setState updates the items only if it finds a NewsAdapter on the recycler.
 */
package de.tortanix.news.feature.list

import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.news.feature.R
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.SearchView
import de.tortanix.ui.toolbar.addSearchView
import de.tortanix.ui.toolbar.inflateMenu
import de.tortanix.ui.toolbar.setOnMenuItemClickListener
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setState
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding

fun ContentRecyclerViewBinding.setup(onEvent: (NewsListContract.Action) -> Unit) {
    appbar.run {
        setTitle(R.string.news.toUiText())
        // Each search event maps to exactly one list action, so closing, submitting and typing all
        // reach the view model.
        addSearchView { event ->
            onEvent(
                when (event) {
                    is SearchView.Event.Closed -> NewsListContract.Action.SearchClosed
                    is SearchView.Event.Submit -> NewsListContract.Action.SearchSubmit(event.query)
                    is SearchView.Event.TextChanged -> NewsListContract.Action.SearchTextChanged(event.newText)
                }
            )
        }
        inflateMenu(R.menu.menu_sort)
        // Returning true marks the sort item as handled; any other item returns false.
        setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_sort) {
                onEvent(NewsListContract.Action.ClickChangeSortingOrder)
                true
            } else false
        }
    }
    swipeRefreshLayout.run {
        setOnRefreshListener {
            onEvent(NewsListContract.Action.Refresh)
            // stop() runs right after Refresh is sent; loading is then shown by the app bar
            // progress bar that setState drives.
            stop()
        }
        scrollableView = recyclerView
    }
    recyclerView.run {
        layoutManager = LinearLayoutManager(context)
        adapter = NewsAdapter(onEvent)
        // The qualified receiver picks the binding's empty view, since inside recyclerView.run an
        // unqualified emptyView names the recycler's own property.
        emptyView = this@setup.emptyView
    }
}

fun ContentRecyclerViewBinding.setState(state: NewsListContract.State) {
    appbar.progressBar.setLoading(state.isLoading)
    emptyView.setState(state.emptyViewState)
    (recyclerView.adapter as? NewsAdapter)?.update(state.items)
}
