/*
 * Turns News domain objects into list items, binds those items onto the news views, and derives
 * list state. listModifier picks the function applied to the loaded news, and update rebuilds the
 * state after each load. toItems feeds the items that the setState functions later draw.
 */
package de.tortanix.news.feature.list

import de.tortanix.news.domain.model.News
import de.tortanix.news.feature.view.NewsCardView
import de.tortanix.news.feature.view.NewsView
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.image.setImage
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.util.isNotNullOrEmpty

/**
 * A non-null search query, even an empty one, selects the query filter, so the sorting order is
 * ignored while searching.
 */
internal val NewsListContract.State.listModifier
    get() = when {
        searchQuery != null -> NewsQueryFilter.getModifier(searchQuery)
        else -> Sorting.getModifier(sortingOrder)
    }

internal fun NewsListContract.State.update(
    items: List<NewsListContract.Item>?,
    isLoading: Boolean
): NewsListContract.State {
    return copy(
        items = items ?: this.items,
        emptyViewState = when {
            // Loading is checked first: loading with query "abc" shows Loading, not Search.
            isLoading -> NewsListContract.EmptyViewState.Loading
            searchQuery.isNotNullOrEmpty() -> NewsListContract.EmptyViewState.Search
            else -> NewsListContract.EmptyViewState.Default
        },
        isLoading = isLoading
    )
}

internal fun List<News>.toItems(): List<NewsListContract.Item> {
    return map { it.toItem() }
}

private fun News.toItem(): NewsListContract.Item {
    return NewsListContract.Item(
        id = this.id,
        headline = this.title.toUiText(),
        text = this.subtitle?.toUiText() ?: this.description?.toUiText(),
        url = this.url,
        image = this.imageUrl?.toUiImage()
    )
}

internal fun NewsCardView.setState(
    state: NewsListContract.Item
) {
    // The card only wraps a NewsView, so it hands the item on to that inner view.
    viewBinding.newsView.setState(state)
}

internal fun NewsView.setState(
    state: NewsListContract.Item
) {
    title.showWithText(state.headline)
    text.showWithText(state.text)
    imageView.setImage(state.image)
}
