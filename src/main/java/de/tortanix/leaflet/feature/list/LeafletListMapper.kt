/*
 * Maps domain leaflets to list rows and folds the store id, leaflet list and loading flag into the
 * list screen state.
 */
package de.tortanix.leaflet.feature.list

import de.tortanix.bela.R
import de.tortanix.leaflet.domain.model.Leaflet
import de.tortanix.leaflet.feature.list.LeafletListContract.EmptyViewState
import de.tortanix.leaflet.feature.list.LeafletListContract.Item
import de.tortanix.leaflet.feature.list.LeafletListContract.State
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

fun List<Leaflet>.toItems(): List<Item> = map { leaflet ->
    Item(
        id = leaflet.id,
        title = leaflet.title.toUiText(),
        text = R.string.leaflet_valid_to_x.toUiText(leaflet.validTo.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))),
        image = (leaflet.imageUrl ?: leaflet.pages.firstOrNull()?.imageUrl)?.toUiImage(),
    )
}

/** Without a favourite store ([storeId] null) there are no leaflets to show. */
fun State.update(storeId: String?, leaflets: List<Leaflet>, isLoading: Boolean): State = copy(
    items = if (storeId == null) emptyList() else leaflets.toItems(),
    emptyViewState = when {
        isLoading -> EmptyViewState.Loading
        storeId == null -> EmptyViewState.NoSubscription
        else -> EmptyViewState.Default
    },
    isLoading = isLoading,
)
