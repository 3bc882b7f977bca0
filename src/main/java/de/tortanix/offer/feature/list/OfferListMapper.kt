/*
 * Maps domain offers to list items and folds a load result into the screen state.
 */
package de.tortanix.offer.feature.list

import de.tortanix.offer.domain.model.Offer
import de.tortanix.offer.feature.list.OfferListContract.EmptyViewState
import de.tortanix.offer.feature.list.OfferListContract.Item
import de.tortanix.offer.feature.list.OfferListContract.State
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText

fun List<Offer>.toItems(): List<Item> = map { offer ->
    offer.toListItem()
}

/**
 * A missing description stays null, and the image is built from imageUrl.
 */
private fun Offer.toListItem(): Item = Item(
    id = id,
    title = title.toUiText(),
    description = description?.toUiText(),
    image = imageUrl.toUiImage(),
    url = url
)

/**
 * Passing null for items keeps the current list, so update(null, true) leaves shown items in place
 * and switches the empty text to Loading.
 */
fun State.update(
    items: List<Item>?,
    isLoading: Boolean
): State = copy(
    items = items ?: this.items,
    emptyViewState = if (isLoading) {
        EmptyViewState.Loading
    } else {
        EmptyViewState.Default
    },
    isLoading = isLoading
)
