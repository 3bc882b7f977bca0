/*
 * Maps the latest news item into the widget's state and pushes that state onto the widget's views.
 * setup turns card taps and header taps into actions. The widget stays visible while loading even
 * without news, but the card shows only when a news item is present.
 */
package de.tortanix.news.feature.widget

import de.tortanix.news.domain.model.News
import de.tortanix.ui.image.setImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setVisible
import de.tortanix.whitelabel.feature.widget.HeaderContract
import de.tortanix.whitelabel.feature.widget.setAction
import de.tortanix.whitelabel.feature.widget.setState

/**
 * A null news clears every field and hides the card. The text prefers the subtitle and falls back
 * to the description, so news with neither gets no text.
 */
internal fun NewsWidgetContract.State.update(news: News?, isLoading: Boolean) = copy(
    headline = news?.title?.toUiText(),
    text = (news?.subtitle ?: news?.description)?.toUiText(),
    url = news?.url,
    image = news?.imageUrl?.toUiImage(),
    isLoading = isLoading,
    isVisible = news != null,
)

fun NewsWidgetView.setup(onEvent: (NewsWidgetContract.Action) -> Unit) {
    with(viewBinding) {
        cardView.setOnClickListener { onEvent(NewsWidgetContract.Action.Click) }
        headerView.setAction { onEvent(NewsWidgetContract.Action.ClickAction) }
    }
}

infix fun NewsWidgetView.setState(state: NewsWidgetContract.State) {
    setVisible(state.isVisible || state.isLoading)
    viewBinding.progressBar.setLoading(state.isLoading)
    viewBinding.headerView.setState(HeaderContract.State(title = state.title, actionText = state.actionText))
    viewBinding.cardView.setVisible(state.isVisible)
    with(viewBinding.cardView.viewBinding.newsView) {
        title.showWithText(state.headline)
        text.showWithText(state.text)
        imageView.setImage(state.image)
    }
}
