/*
 * MVI types of the store list screen. The state holds the query and sorting order the user chose,
 * the mapped rows, the empty view for when no rows show, and the loading flag. Actions cover
 * refresh, opening or choosing a store, sorting and search, and effects show messages, close the
 * screen or navigate.
 */
package de.tortanix.store.feature.list

import de.tortanix.app.ui.message.Message
import de.tortanix.merchant.domain.model.Store
import de.tortanix.store.feature.R
import de.tortanix.ui.image.UiImage
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView
import de.tortanix.whitelabel.domain.model.SortingOrder

object StoreListContract {

    data class State(
        val title: UiText? = R.string.store_list.toUiText(),
        val subtitle: UiText? = null,
        val searchQuery: String? = null,
        val sortingOrder: SortingOrder = SortingOrder.DISTANCE,
        val items: List<Item> = emptyList(),
        val emptyViewState: EmptyViewState? = null,
        val isLoading: Boolean = false,
    )

    /**
     * name is always present, while address and distance are null where the store has none.
     */
    data class Item(
        val id: String,
        val name: UiText,
        val address: UiText?,
        val distance: UiText?,
    )

    /**
     * Each case sets only the empty view's text; all three use the same stores image.
     */
    sealed class EmptyViewState(text: UiText, image: UiImage) : EmptyView.State(text, image) {
        data object Loading : EmptyViewState(R.string.stores_loading.toUiText(), R.drawable.ic_stores.toUiImage())
        data object Search : EmptyViewState(R.string.stores_search_empty.toUiText(), R.drawable.ic_stores.toUiImage())
        data object Default : EmptyViewState(R.string.stores_empty.toUiText(), R.drawable.ic_stores.toUiImage())
    }

    sealed interface Action {
        data object Refresh : Action
        /**
         * index is into the list on show, and StoreListViewModel treats one out of range as an
         * illegal state.
         */
        data class ClickItem(val index: Int) : Action
        /** Chooses the store at [index] as the favourite store. */
        data class SelectItem(val index: Int) : Action
        data object ClickChangeSortingOrder : Action
        data class SelectSortingOrder(val sortingOrder: SortingOrder) : Action
        data object SearchClosed : Action
        /**
         * Submitting logs a search event, while SearchTextChanged only sets the query; either way
         * the query filters the list.
         */
        data class SearchSubmit(val query: String?) : Action
        data class SearchTextChanged(val query: String?) : Action
    }

    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
        data class NavigateToStore(val store: Store) : Effect
        data class NavigateToSortingOrder(val sortingOrders: List<SortingOrder>) : Effect
    }
}
