/*
 * Maps a domain slider into widget state, then pushes that state into SliderWidgetView:
 * visibility, progress bar and the pager adapter's items.
 */
package de.tortanix.slider.feature.widget

import de.tortanix.slider.domain.model.Slider
import de.tortanix.slider.domain.model.SliderItem
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setVisible

/**
 * A null slider, or one without items, gives an empty item list, and that hides the widget once
 * isLoading is false.
 */
internal fun SliderWidgetContract.State.update(slider: Slider?, isLoading: Boolean) = copy(
    items = slider?.items?.map { it.mapToItem() }.orEmpty(),
    isLoading = isLoading,
)

/**
 * An item without an image URL gets no image.
 */
internal fun SliderItem.mapToItem() = SliderWidgetContract.Item(
    id = id,
    title = title,
    image = imageUrl?.toUiImage(),
    url = url,
)

fun SliderWidgetView.setup(onEvent: (SliderWidgetContract.Action) -> Unit) {
    adapter.onEvent = onEvent
}

infix fun SliderWidgetView.setState(state: SliderWidgetContract.State) {
    setVisible(state.isVisible)
    viewBinding.progressBar.setLoading(state.isLoading)
    adapter.update(state.items)
}
