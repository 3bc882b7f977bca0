/*
 * Declares the state, rows, empty-view variants, actions and effects that the news list view
 * model, adapter and binding share. State holds the search query and sorting order that drive
 * loading, plus the items, empty-view variant and loading flag the screen shows.
 */
package de.tortanix.news.feature.list

import de.tortanix.app.ui.message.Message
import de.tortanix.news.domain.model.News
import de.tortanix.news.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView
import de.tortanix.whitelabel.domain.model.SortingOrder

object NewsListContract {

    /**
     * A null searchQuery means no search, and the default order is DATE_DESC.
     */
    data class State(
        val searchQuery: String? = null,
        val sortingOrder: SortingOrder = SortingOrder.DATE_DESC,
        val items: List<Item> = emptyList(),
        val emptyViewState: EmptyViewState? = null,
        val isLoading: Boolean = false,
    )

    data class Item(
        val id: String,
        val headline: UiText,
        val text: UiText?,
        val url: String?,
        val image: UiImage?,
    )

    /**
     * All three variants use the same news icon and differ only in their text: loading, an empty
     * search, or an empty list.
     */
    sealed class EmptyViewState(text: UiText, image: UiImage) : EmptyView.State(text, image) {
        data object Loading : EmptyViewState(R.string.news_loading.toUiText(), R.drawable.ic_news.toUiImage())
        data object Search : EmptyViewState(R.string.news_search_empty.toUiText(), R.drawable.ic_news.toUiImage())
        data object Default : EmptyViewState(R.string.news_empty.toUiText(), R.drawable.ic_news.toUiImage())
    }

    sealed interface Action {
        data object Refresh : Action
        /**
         * index is the adapter position of the tapped row; the view model looks it up in its last
         * loaded list, and an index outside that list gives an illegal-state error.
         */
        data class ClickItem(val index: Int) : Action
        data object ClickChangeSortingOrder : Action
        data class SelectSortingOrder(val sortingOrder: SortingOrder) : Action
        data object SearchClosed : Action
        /**
         * SearchSubmit and SearchTextChanged are handled alike: each one replaces the query in
         * state.
         */
        data class SearchSubmit(val query: String?) : Action
        data class SearchTextChanged(val query: String?) : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
        data class NavigateToNews(val news: News) : Effect
        data class NavigateToSortingOrder(val sortingOrders: List<SortingOrder>) : Effect
    }
}
