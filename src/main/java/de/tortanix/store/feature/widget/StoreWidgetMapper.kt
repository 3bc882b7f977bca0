/*
 * Turns an optional Store and a loading flag into widget state, and draws that state onto the
 * widget's header, store text, map and progress bar. Data moves in one direction: update builds
 * the State, then setState pushes it to the child views. setup is separate and links the two kinds
 * of click to their actions. With no store, the title and first text fall back to subscription
 * prompts, the second text is empty and the map is hidden.
 */
package de.tortanix.store.feature.widget

import de.tortanix.merchant.domain.model.Store
import de.tortanix.store.feature.Map
import de.tortanix.store.feature.OpeningHoursFormat
import de.tortanix.store.feature.R
import de.tortanix.store.feature.getMapMarker
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.hide
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setVisible
import de.tortanix.ui.view.show
import de.tortanix.whitelabel.feature.util.AddressUtils
import de.tortanix.whitelabel.feature.widget.HeaderContract
import de.tortanix.whitelabel.feature.widget.HeaderView
import de.tortanix.whitelabel.feature.widget.setAction
import de.tortanix.whitelabel.feature.widget.setState

/**
 * Each display field is rebuilt from store, so a null store resets them all. Fields not listed
 * here, such as actionText, are kept from the receiver through copy.
 */
internal fun StoreWidgetContract.State.update(store: Store?, isLoading: Boolean): StoreWidgetContract.State =
    copy(
        title = getTitle(store),
        text1 = getText1(store),
        text2 = getText2(store),
        mapMarker = store?.getMapMarker(),
        isLoading = isLoading
    )

private fun getTitle(store: Store?) = store?.name?.toUiText() ?: R.string.store_subscription.toUiText()

/**
 * Uses the subscription hint when there is no store or the store has no address.
 */
private fun getText1(store: Store?) = store?.address?.let { with(AddressUtils) { it.asSimpleAddressText() } }?.toUiText()
    ?: R.string.hint_store_subscription.toUiText()

/**
 * This field has no fallback, so without opening hours text2 stays null.
 */
private fun getText2(store: Store?) = store?.openingHours?.let { OpeningHoursFormat(it).toUiText() }

/**
 * Card clicks and header action clicks send two different actions. Nothing sends events until this
 * has run.
 */
internal fun StoreWidgetView.setup(onEvent: (StoreWidgetContract.Action) -> Unit) {
    with(viewBinding) {
        cardView.setOnClickListener { onEvent(StoreWidgetContract.Action.Click) }
        headerView.setAction { onEvent(StoreWidgetContract.Action.ClickAction) }
    }
}

internal infix fun StoreWidgetView.setState(state: StoreWidgetContract.State) {
    // While loading, the widget is disabled and its content hidden, and only the progress bar shows the
    // loading state.
    isEnabled = !state.isLoading
    viewBinding.headerView.setVisible(!state.isLoading)
    viewBinding.storeView.setVisible(!state.isLoading)
    viewBinding.progressBar.setLoading(state.isLoading)
    // Content is pushed even while loading, so it is already up to date when the views are shown
    // again.
    viewBinding.headerView.setState(state)
    viewBinding.storeView.setState(state)
}

private fun HeaderView.setState(state: StoreWidgetContract.State) = setState(
    HeaderContract.State(
        title = state.title,
        actionText = state.actionText
    )
)

private fun StoreView.setState(state: StoreWidgetContract.State) {
    populateMarker(state.mapMarker)
    viewBinding.tvText1.showWithText(state.text1)
    viewBinding.tvText2.showWithText(state.text2)
}

/**
 * Map work goes through lifecycle.populate. Clearing first means this method leaves at most one
 * marker on the map, and a null marker hides the map view.
 */
private fun StoreView.populateMarker(marker: Map.Marker?) = lifecycle.populate { _, map ->
    map.clear()
    if (marker != null) {
        with(Map) { map.addMarker(marker) }
        viewBinding.mapView.show()
    } else {
        viewBinding.mapView.hide()
    }
}
