/*
 * Wires the bookmark list layout. setup turns search view events and recipe card clicks into
 * bookmark actions. setState pushes a state onto the toolbar, empty view, adapter and rows. setup
 * must run before setState to install the adapter, or the item update is skipped.
 */
package de.tortanix.recipe.feature.list.bookmark

import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.recipe.feature.list.RecipeAdapter
import de.tortanix.recipe.feature.list.RecipeListContract.Action as DelegateAction
import de.tortanix.recipe.feature.list.bookmark.BookmarkListContract.Action
import de.tortanix.ui.toolbar.SearchView
import de.tortanix.ui.toolbar.addSearchView
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setState
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewCardsBinding

fun ContentRecyclerViewCardsBinding.setup(onEvent: (BookmarkListContract.Action) -> Unit): Unit = with(appbar) {
    addSearchView { event ->
        val action = when (event) {
            is SearchView.Event.Closed -> Action.SearchClosed
            is SearchView.Event.Submit -> Action.SearchSubmit(event.query)
            is SearchView.Event.TextChanged -> Action.SearchTextChanged(event.newText)
        }
        onEvent(action)
    }

    swipeRefreshLayout.apply {
        // The swipe indicator stops right after Refresh is sent, and loading is shown by the
        // toolbar progress bar in setState.
        setOnRefreshListener { onEvent(BookmarkListContract.Action.Refresh).also { swipeRefreshLayout.stop() } }
        scrollableView = recyclerView
    }

    recyclerView.apply {
        layoutManager = LinearLayoutManager(context)
        // Clicks from the shared recipe list adapter are re-sent as bookmark actions with the same
        // index, and any other delegate action is dropped.
        adapter = (
            RecipeAdapter { event ->
                when (event) {
                    is DelegateAction.ClickItem -> {
                        onEvent(BookmarkListContract.Action.ClickItem(index = event.index))
                    }

                    is DelegateAction.ClickItemAction -> {
                        onEvent(BookmarkListContract.Action.ClickItemAction(index = event.index))
                    }

                    else -> Unit
                }
            }
        )
        // The label is needed because inside recyclerView.apply a bare emptyView would refer to
        // the RecyclerView's own property instead of the binding's view.
        emptyView = this@setup.emptyView
    }
}

fun ContentRecyclerViewCardsBinding.setState(state: BookmarkListContract.State) {
    appbar.setTitle(state.title)
    appbar.setSubtitle(state.subtitle)
    appbar.progressBar.setLoading(state.isLoading)
    emptyView.setState(state.emptyViewState)

    // Nothing is updated when no RecipeAdapter is installed.
    adapter?.update(state.items)
    // Only rows that are attached right now are toggled, and they are disabled while loading.
    for (i in 0 until recyclerView.childCount) {
        recyclerView.getChildAt(i).isEnabled = !state.isLoading
    }
}

/**
 * Returns null when the adapter is missing or is a different type.
 */
private val ContentRecyclerViewCardsBinding.adapter: RecipeAdapter?
    get() = recyclerView.adapter as? RecipeAdapter
