/*
 * Declares the actions, one-off effects and state for the news widget. Effects either navigate to
 * the news list, navigate to the details of one News, or show a message.
 */
package de.tortanix.news.feature.widget

import de.tortanix.app.ui.message.Message
import de.tortanix.news.domain.model.News
import de.tortanix.news.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText

object NewsWidgetContract {
    sealed interface Action {
        data object Refresh : Action
        data object Click : Action
        data object ClickAction : Action
    }

    sealed interface Effect {
        data object NavigateToNewsList : Effect
        data class NavigateToNewsDetails(val news: News) : Effect
        data class DisplayMessage(val message: Message) : Effect
    }

    /**
     * The defaults describe a hidden, idle widget with no news loaded. Only the title and the
     * action label are set, both from string resources.
     */
    data class State(
        val title: UiText? = R.string.news.toUiText(),
        val actionText: UiText? = R.string.action_more.toUiText(),
        val headline: UiText? = null,
        val text: UiText? = null,
        val url: String? = null,
        val image: UiImage? = null,
        val isLoading: Boolean = false,
        val isVisible: Boolean = false
    )
}
