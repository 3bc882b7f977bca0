/*
 * Connects the leaflet list screen to its contract in two stages. Setup wires the toolbar menu,
 * pull-to-refresh and a two-column grid. Each toolbar menu action, refresh and list item event
 * goes through one event callback, except the Bonial item, which has its own callback. Later,
 * setState and setBonialUrl push state into the same views, reaching the list adapter that setup
 * installed.
 */
package de.tortanix.bela.presentation.main

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.tortanix.bela.whitelabel.R
import de.tortanix.bela.whitelabel.databinding.ContentMainLeafletBinding
import de.tortanix.leaflet.feature.list.LeafletAdapter
import de.tortanix.leaflet.feature.list.LeafletListContract
import de.tortanix.ui.toolbar.ToolbarOwner
import de.tortanix.ui.toolbar.inflateMenu
import de.tortanix.ui.toolbar.setOnMenuItemClickListener
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setState

fun ContentMainLeafletBinding.setup(
    onEvent: (LeafletListContract.Action) -> Unit,
    onClickBonial: () -> Unit = {},
) {
    // The !! throws if this layout has no appbar, and the cast throws if the appbar is not a
    // ToolbarOwner.
    val owner = appbar!! as ToolbarOwner
    owner.inflateMenu(R.menu.menu_store)
    owner.setOnMenuItemClickListener {
        when (it.itemId) {
            // Returning true marks the store and Bonial items as handled; other items fall
            // through as unhandled.
            R.id.action_store -> {
                onEvent(LeafletListContract.Action.ClickChangeSubscription)
                true
            }
            R.id.action_bonial -> {
                onClickBonial()
                true
            }
            else -> false
        }
    }
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(LeafletListContract.Action.Refresh)
        swipeRefreshLayout.stop()
    }
    // Ties the refresh gesture to the list, so the gesture handling refers to the recycler view
    // rather than the container.
    swipeRefreshLayout.scrollableView = recyclerView
    // The adapter sends item actions through the same callback as the menu and refresh.
    recyclerView.adapter = LeafletAdapter(onEvent)
    // The grid has two vertical columns, so for example five leaflets fill three rows with the
    // last one half empty.
    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2, RecyclerView.VERTICAL, false)
    recyclerView.emptyView = emptyView
}

fun ContentMainLeafletBinding.setState(state: LeafletListContract.State) {
    val owner = appbar!! as ToolbarOwner
    owner.setTitle(state.title)
    owner.setSubtitle(state.subtitle)
    appbar!!.progressBar.setLoading(state.isLoading)
    emptyView!!.setState(state.emptyViewState)
    // If the adapter is missing because setup has not run, the items update is skipped while title
    // and loading state still apply. The list jumps back to the top only when the new items are
    // not empty.
    adapter?.update(state.items) {
        if (it.isNotEmpty()) {
            recyclerView.scrollToPosition(0)
        }
    }
}

/** The Bonial leaflet entry shows only while the favourite store has a Bonial page. */
fun ContentMainLeafletBinding.setBonialUrl(url: String?) {
    (appbar!! as ToolbarOwner).toolbar.menu.findItem(R.id.action_bonial)?.isVisible = url != null
}

/**
 * The safe cast yields null instead of throwing when no LeafletAdapter is installed.
 */
private val ContentMainLeafletBinding.adapter: LeafletAdapter?
    get() = recyclerView.adapter as? LeafletAdapter
