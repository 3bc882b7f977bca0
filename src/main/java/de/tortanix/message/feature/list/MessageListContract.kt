/*
 * Defines the message list screen's state, row model, empty-view variants, actions and effects
 * exchanged between view and view model.
 */
package de.tortanix.message.feature.list

import de.tortanix.app.ui.message.Message
import de.tortanix.message.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView

object MessageListContract {

    data class State(
        val items: List<Item> = emptyList(),
        val emptyViewState: EmptyViewState? = null,
        val isLoading: Boolean = false,
    )

    data class Item(
        val id: String,
        val title: UiText,
        val status: UiText?,
    )

    /**
     * Loading is used while a fetch runs and Default otherwise; both show the inbox image with
     * different text.
     */
    sealed class EmptyViewState(text: UiText, image: UiImage) : EmptyView.State(text, image) {
        data object Loading : EmptyViewState(R.string.messages_loading.toUiText(), R.drawable.ic_inbox.toUiImage())
        data object Default : EmptyViewState(R.string.messages_empty.toUiText(), R.drawable.ic_inbox.toUiImage())
    }

    sealed interface Action {
        data object Refresh : Action
        /**
         * index is the adapter position; the view model resolves it against its own list, and an
         * index outside that list closes the screen.
         */
        data class ClickItem(val index: Int) : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class NavigateToMessage(val messageId: String) : Effect
        data class DisplayMessage(val message: Message) : Effect
    }
}
