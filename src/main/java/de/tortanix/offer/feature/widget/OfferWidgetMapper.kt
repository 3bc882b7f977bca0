/*
 * Maps domain offers to widget items, folds the items and loading flag into the widget state, and
 * applies that state to an OfferWidgetView. setup gives the adapter and the header action their
 * handler, and setState then pushes each state into the progress bar, header and preview list.
 */
package de.tortanix.offer.feature.widget

import de.tortanix.offer.domain.model.Offer
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setVisible
import de.tortanix.whitelabel.feature.widget.HeaderContract
import de.tortanix.whitelabel.feature.widget.setAction
import de.tortanix.whitelabel.feature.widget.setState

/**
 * Unlike the pager items, a widget item uses the description as its text and has no validity date.
 */
fun List<Offer>.toItems(): List<OfferWidgetContract.Item> = map { offer ->
    OfferWidgetContract.Item(
        id = offer.id,
        title = offer.title.toUiText(),
        text = offer.description?.toUiText(),
        image = offer.imageUrl.toUiImage(),
    )
}

fun OfferWidgetContract.State.update(
    items: List<OfferWidgetContract.Item>,
    isLoading: Boolean,
): OfferWidgetContract.State = copy(
    items = items,
    isLoading = isLoading,
)

/**
 * The adapter and the header action share the same onEvent, so item taps and the leaflets action
 * reach one handler.
 */
fun OfferWidgetView.setup(onEvent: (OfferWidgetContract.Action) -> Unit) {
    adapter.onEvent = onEvent
    viewBinding.headerView.setAction { onEvent(OfferWidgetContract.Action.ClickLeaflets) }
}

/**
 * The offers show only when there are some; the progress bar follows the loading flag.
 */
infix fun OfferWidgetView.setState(state: OfferWidgetContract.State) {
    viewBinding.progressBar.setLoading(state.isLoading)
    // A new header state is built each time from the two header texts, and null texts pass through
    // as null.
    viewBinding.headerView.setState(HeaderContract.State(title = state.title, actionText = state.actionText))
    // The preview list is hidden while there are no items.
    viewBinding.previewView.setVisible(state.items.isNotEmpty())
    adapter.update(state.items)
}
