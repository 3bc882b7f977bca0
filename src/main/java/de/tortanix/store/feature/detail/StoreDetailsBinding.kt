/*
 * Wires and renders the store details screen. setup connects the favourite menu item and
 * pull-to-refresh to actions once, and setState redraws title, progress, favourite icon, map and
 * detail rows from each new state.
 */
package de.tortanix.store.feature.detail

import de.tortanix.store.feature.Map
import de.tortanix.store.feature.MapView
import de.tortanix.store.feature.R
import de.tortanix.store.feature.databinding.ContentStoreDetailBinding
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.toolbar.inflateMenu
import de.tortanix.ui.toolbar.setOnMenuItemClickListener
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.addDetails
import de.tortanix.ui.view.clear
import de.tortanix.ui.view.hide
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.show

fun ContentStoreDetailBinding.setup(onEvent: (StoreDetailsContract.Action) -> Unit) {
    appbar.inflateMenu(R.menu.menu_store_detail)
    // Returns true only for the favourite item, which marks that click as handled; other items
    // fall through.
    appbar.setOnMenuItemClickListener { menuItem ->
        if (menuItem.itemId == R.id.action_favorite) {
            onEvent(StoreDetailsContract.Action.ClickToggleSubscription)
            true
        } else false
    }
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(StoreDetailsContract.Action.Refresh)
        // The swipe spinner stops at once; the app bar progress bar shows loading from the state
        // instead.
        swipeRefreshLayout.stop()
    }
}

/** The favourite item shows only once the favourite state is known. */
fun ContentStoreDetailBinding.setState(state: StoreDetailsContract.State, map: MapView.Owner) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading)
    // findItem gives null if the menu has not been inflated, and then the icon step is skipped.
    appbar.toolbar.menu.findItem(R.id.action_favorite)?.let { item ->
        item.isVisible = state.favoriteIcon != null
        (state.favoriteIcon as? UiImage.Resource)?.let { item.setIcon(it.drawableRes) }
    }
    // Old markers are removed before drawing, and the map view is hidden when the state has no
    // marker, meaning the store has no location.
    map.populate { mapView, googleMap ->
        googleMap.clear()
        val marker = state.mapMarker
        if (marker != null) {
            with(Map) { googleMap.addMarker(marker) }
            mapView.show()
        } else {
            mapView.hide()
        }
    }
    // Cleared first, so each state replaces the rows instead of adding to them.
    groupView.clear()
    state.details.forEach { groupView.addDetails(it) }
}
