/*
 * Turns shopping-list UI actions into analytics events and passes them to the dispatch that
 * EventLogger provides on top of the injected AnalyticsRepository. Most methods send a fixed event
 * name from the companion constants. When an item is involved, its id and name are converted to a
 * map. The two methods that take an EventType send that type with raw EventParams instead of a
 * named Event. Search queries travel as the params' value, and null is passed through as well.
 */
package de.tortanix.shoppinglist.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.EventType
import de.tortanix.analytics.asMap
import de.tortanix.shoppinglist.domain.model.Item
import javax.inject.Inject

class ShoppingListEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    /**
     * Update, delete and check all go through toParams, so these three events carry the same id
     * and name keys.
     */
    fun onClickUpdateShoppingListItem(item: Item) = dispatch(Event(ITEM_UPDATE, item.toParams()))

    fun onMoveShoppingListItem() = dispatch(Event(ITEM_MOVE))

    fun onClickDeleteShoppingListItem(item: Item) = dispatch(Event(ITEM_DELETE, item.toParams()))

    fun onCheckShoppingListItem(item: Item) = dispatch(Event(ITEM_CHECK, item.toParams()))

    fun onClickAddShoppingListItem() = dispatch(Event(ITEM_ADD_CLICK))

    /**
     * The caller chooses the event type. The params stay as EventParams here rather than being
     * turned into a map as toParams does.
     */
    fun onClickAddShoppingListItem(item: Item, type: EventType) = dispatch(type, EventParams(id = item.id, name = item.name))

    /**
     * Only the count is sent: a list of three items gives value = 3, and no ids or names are sent.
     */
    fun onClickAddShoppingListItems(items: List<Item>, type: EventType) =
        dispatch(type, EventParams(value = items.size))

    fun onClickClearShoppingList() = dispatch(Event(CLEAR))

    fun onClickConfirmClearShoppingList() = dispatch(Event(CLEAR_CONFIRM))

    fun onClickCancelClearShoppingList() = dispatch(Event(CLEAR_CANCEL))

    fun onCloseSearch() = dispatch(Event(SEARCH_CLOSE))

    /**
     * A null query is still dispatched, with a null value in the params.
     */
    fun onSubmitSearch(query: String?) = dispatch(Event(SEARCH_SUBMIT, EventParams(value = query).asMap()))

    fun onSearch(query: String?) = dispatch(Event(SEARCH, EventParams(value = query).asMap()))

    private fun Item.toParams() = EventParams(id = id, name = name).asMap()

    private companion object {
        const val ITEM_UPDATE = "shopping_list_item_update"
        const val ITEM_MOVE = "shopping_list_item_move"
        const val ITEM_DELETE = "shopping_list_item_delete"
        const val ITEM_CHECK = "shopping_list_item_check"
        const val ITEM_ADD_CLICK = "shopping_list_item_add_click"
        const val CLEAR = "shopping_list_clear"
        const val CLEAR_CONFIRM = "shopping_list_clear_confirm"
        const val CLEAR_CANCEL = "shopping_list_clear_cancel"
        const val SEARCH_CLOSE = "shopping_list_search_close"
        const val SEARCH_SUBMIT = "shopping_list_search_submit"
        const val SEARCH = "shopping_list_search"
    }
}
