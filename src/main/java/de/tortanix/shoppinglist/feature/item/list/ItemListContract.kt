/*
 * Defines what the item list screen's view and ViewModel exchange: a State, the row types, the
 * empty-view variants, user actions and one-off effects. Rows share the sealed Item type: ListItem
 * for a shopping entry and two header objects, each of which carries isChecked. Actions report row
 * indices, drags, moves and search text from the view, plus domain items with an EventType for
 * additions. Effects ask the screen to navigate, show a message or finish.
 */
package de.tortanix.shoppinglist.feature.item.list

import androidx.recyclerview.widget.RecyclerView
import de.tortanix.analytics.EventType
import de.tortanix.app.ui.message.Message
import de.tortanix.shoppinglist.feature.R
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.EmptyView
import de.tortanix.shoppinglist.domain.model.Item as ShoppingListItem

object ItemListContract {
    /**
     * [query] is null while no search is open; [searchQuery] reads the same value.
     */
    data class State(
        val query: String? = null,
        val title: UiText? = R.string.shopping_list.toUiText(),
        val subtitle: UiText? = null,
        val items: List<Item> = emptyList(),
        val emptyViewState: EmptyViewState = EmptyViewState.Default,
        val isLoading: Boolean = false,
    ) {
        val searchQuery: String? get() = query
    }

    /**
     * Every row type states isChecked, so rows and headers can be handled through this single
     * property.
     */
    sealed interface Item {
        val isChecked: Boolean
    }

    /**
     * Without a [text], the row shows the [name].
     */
    data class ListItem(
        val id: String,
        val isDraggable: Boolean = false,
        val image: String? = null,
        val name: String? = null,
        val productId: String? = null,
        val amount: Double? = null,
        val unit: String? = null,
        override val isChecked: Boolean,
        val text: UiText? = name?.toUiText(),
    ) : Item

    /**
     * The headers above the unchecked and the checked items; the checked header counts as checked.
     */
    sealed interface HeaderItem : Item {
        /**
         * Declared nullable, although both headers override it with a non-null resource text.
         */
        val text: UiText?

        data object Unchecked : HeaderItem {
            // Built from a string resource, so the actual text is resolved when it is displayed.
            override val text: UiText = R.string.shopping_list_items_unchecked.toUiText()
            override val isChecked: Boolean = false
        }

        data object Checked : HeaderItem {
            override val text: UiText = R.string.shopping_list_items_checked.toUiText()
            override val isChecked: Boolean = true
        }
    }

    /**
     * All three states use the shopping-list icon and differ only in their message.
     */
    sealed class EmptyViewState(text: UiText) : EmptyView.State(
        text = text,
        image = R.drawable.ic_shopping_list.toUiImage()
    ) {
        /**
         * Shown while items are loading, as opposed to when a list is empty.
         */
        data object Loading : EmptyViewState(R.string.msg_shopping_list_loading.toUiText())

        /**
         * The message for a search that matched nothing, kept apart from an empty list.
         */
        data object Search : EmptyViewState(R.string.msg_shopping_list_search_empty.toUiText())

        data object Default : EmptyViewState(R.string.msg_shopping_list_empty.toUiText())
    }

    sealed interface Action {
        /**
         * Like the other index actions, this carries a bare Int with no bounds check, so the
         * receiver must check it against its current items.
         */
        data class ClickItem(val index: Int) : Action
        data class LongClickItem(val index: Int) : Action
        /**
         * Carries the androidx ViewHolder itself rather than an index, so the handler receives the
         * row view being dragged.
         */
        data class DragItem(val viewHolder: RecyclerView.ViewHolder) : Action
        /**
         * from and to are positions before and after the move. For example, MoveItem(0, 2) means
         * the first row was dropped into third place.
         */
        data class MoveItem(val from: Int, val to: Int) : Action
        data class DeleteItem(val index: Int) : Action
        /**
         * Carries the new checked value together with the row index.
         */
        data class CheckItem(val index: Int, val isChecked: Boolean) : Action
        data object ClickAddItem : Action
        /**
         * Carries a domain Item and an EventType, the same arguments that
         * ShoppingListEventLogger.onClickAddShoppingListItem takes.
         */
        data class AddItem(val item: ShoppingListItem, val type: EventType) : Action
        /**
         * The list and EventType match ShoppingListEventLogger.onClickAddShoppingListItems, which
         * logs only the list's size.
         */
        data class AddItems(val items: List<ShoppingListItem>, val type: EventType) : Action
        data object ClickClearList : Action
        data object ConfirmClearList : Action
        data object CancelClearList : Action
        data object SearchClosed : Action
        /**
         * query is nullable, just as State.query is null while no search is open.
         */
        data class SearchSubmit(val query: String?) : Action
        data class SearchTextChanged(val query: String?) : Action
    }

    sealed interface Effect {
        /**
         * Holds the domain Item, imported here as ShoppingListItem, not the row type ListItem.
         */
        data class NavigateToItem(val item: ShoppingListItem) : Effect
        data object NavigateToAddItem : Effect
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
    }
}
