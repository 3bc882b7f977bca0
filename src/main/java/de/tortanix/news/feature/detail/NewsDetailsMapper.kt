/*
 * Turns one news item into detail rows and renders them: update builds the rows, setup wires back
 * and refresh, and setState redraws every row on each state.
 */
package de.tortanix.news.feature.detail

import de.tortanix.news.domain.model.News
import de.tortanix.news.feature.R
import de.tortanix.ui.Details
import de.tortanix.ui.DetailsBuilder
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.addDetails
import de.tortanix.ui.view.clear
import de.tortanix.ui.view.setLoading
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * With no news the previous title and rows stay, so a pending or failed reload keeps what was
 * shown; isLoading is always replaced.
 */
internal fun NewsDetailsContract.State.update(news: News?, isLoading: Boolean, onEvent: (NewsDetailsContract.Action) -> Unit) = copy(
    title = news?.title?.toUiText() ?: title,
    details = news?.getDetails(onEvent) ?: details,
    isLoading = isLoading,
)

/** Image, title and text, the date, and the link to the whole article where the news has one. */
private fun News.getDetails(onEvent: (NewsDetailsContract.Action) -> Unit): List<Details> = DetailsBuilder().apply {
    row {
        avatar = imageUrl?.toUiImage()
        headline = this@getDetails.title.toUiText()
        text1 = subtitle?.toUiText()
        text2 = description?.toUiText()
    }
    row {
        iconStart = R.drawable.ic_date.toUiImage()
        // Only the date part of the release date-time is shown, in the device locale's medium
        // style.
        text1 = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)).toUiText()
        isDivider = true
    }
    // Without a url no link row is added, which leaves two rows.
    url?.let { url ->
        row {
            iconStart = R.drawable.ic_website.toUiImage()
            text1 = R.string.news_read_more.toUiText()
            // The url is captured when the rows are built, so a click sends the link of the news
            // being shown.
            onClick = { onEvent(NewsDetailsContract.Action.ClickUrl(url)) }
        }
    }
}.build()

fun ContentDetailsBinding.setup(onEvent: (NewsDetailsContract.Action) -> Unit, onBack: () -> Unit) {
    appbar.setNavigationOnClickListener(onBack)
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(NewsDetailsContract.Action.Refresh)
        // The swipe indicator stops at once, because the toolbar progress bar shows loading.
        swipeRefreshLayout.stop()
    }
}

fun ContentDetailsBinding.setState(state: NewsDetailsContract.State) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading)
    // Clearing first keeps rows from piling up, since each state adds its full list again.
    groupView.clear()
    state.details.forEach { groupView.addDetails(it) }
}
