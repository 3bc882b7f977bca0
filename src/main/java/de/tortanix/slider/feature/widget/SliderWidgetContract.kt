package de.tortanix.slider.feature.widget

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.image.UiImage

/**
 * MVI types of the slider widget: the item model the pager shows, the actions the view sends, the
 * one-off effects the view model emits, and the state it renders.
 */
object SliderWidgetContract {

    data class Item(
        val id: String,
        val title: String?,
        val image: UiImage?,
        val url: String?,
    )

    sealed interface Action {
        data object Refresh : Action
        /**
         * index is the item's place in the slider the view model currently holds, and the view
         * model looks it up with getOrNull.
         */
        data class ClickItem(val index: Int) : Action
    }

    sealed interface Effect {
        data class NavigateToItem(val item: Item) : Effect
        data class DisplayMessage(val message: Message) : Effect
    }

    /**
     * The widget shows while it loads or has items.
     */
    data class State(
        val items: List<Item> = emptyList(),
        val isLoading: Boolean = false,
    ) {
        val isVisible: Boolean get() = isLoading || items.isNotEmpty()
    }
}
