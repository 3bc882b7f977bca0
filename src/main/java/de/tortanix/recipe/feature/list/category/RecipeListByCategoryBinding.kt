/*
 * Wires the shared card list layout for a recipe list. setup turns search, pull-to-refresh and row
 * events into RecipeListContract actions. setState pushes each state into the toolbar, progress
 * bar, empty view and adapter.
 */
package de.tortanix.recipe.feature.list.category

import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.recipe.feature.list.RecipeAdapter
import de.tortanix.recipe.feature.list.RecipeListContract.Action
import de.tortanix.ui.toolbar.SearchView
import de.tortanix.ui.toolbar.addSearchView
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setState
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewCardsBinding

fun ContentRecyclerViewCardsBinding.setup(onEvent: (Action) -> Unit) {
    appbar.addSearchView { event ->
        onEvent(
            when (event) {
                is SearchView.Event.Closed -> Action.SearchClosed
                is SearchView.Event.Submit -> Action.SearchSubmit(event.query.orEmpty())
                is SearchView.Event.TextChanged -> Action.SearchTextChanged(event.newText.orEmpty())
            }
        )
    }
    swipeRefreshLayout.apply {
        setOnRefreshListener {
            onEvent(Action.Refresh)
            // stop() follows right after Refresh; ongoing loading shows through the toolbar's
            // progress bar in setState.
            stop()
        }
        scrollableView = recyclerView
    }
    recyclerView.apply {
        layoutManager = LinearLayoutManager(context)
        adapter = RecipeAdapter(onEvent)
        emptyView = this@setup.emptyView
    }
}

fun ContentRecyclerViewCardsBinding.setState(state: RecipeListByCategoryContract.State) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading)
    emptyView.setState(state.emptyViewState)
    (recyclerView.adapter as? RecipeAdapter)?.update(state.items)
}
