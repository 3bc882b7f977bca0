/*
 * Backs a shopping-list screen by turning UI actions into event-logger calls followed by use-case
 * calls or one-off effects, and by exposing one combined screen state. Items flow from
 * getItems.flow into listState (domain items, with failures sent to emitError), then into
 * itemsState (row models), and are combined with the local _state and a loading flag into state. A
 * change of the query in state triggers a reload through filterState. Add, delete, toggle and
 * clear run in viewModelScope; their failures become message effects, and thrown exceptions are
 * only logged.
 */
package de.tortanix.shoppinglist.feature.item.list

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.analytics.EventType
import de.tortanix.app.ui.dialog.AlertDialog
import de.tortanix.app.ui.message.Dialog
import de.tortanix.app.ui.message.Toast
import de.tortanix.data.Error
import de.tortanix.data.Request
import de.tortanix.data.asDataFlow
import de.tortanix.data.isIllegalState
import de.tortanix.data.onFailure
import de.tortanix.data.onSuccess
import de.tortanix.data.withFilter
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.usecase.AddItemUseCase
import de.tortanix.shoppinglist.domain.usecase.AddItemsUseCase
import de.tortanix.shoppinglist.domain.usecase.DeleteItemUseCase
import de.tortanix.shoppinglist.domain.usecase.MoveItemUseCase
import de.tortanix.shoppinglist.domain.usecase.SearchItemsUseCase
import de.tortanix.shoppinglist.domain.usecase.ToggleItemUseCase
import de.tortanix.shoppinglist.domain.usecase.UpdateItemsUseCase
import de.tortanix.shoppinglist.feature.R
import de.tortanix.shoppinglist.feature.ShoppingListEventLogger
import de.tortanix.shoppinglist.feature.item.list.ItemListContract.Action
import de.tortanix.shoppinglist.feature.item.list.ItemListContract.Effect
import de.tortanix.shoppinglist.feature.item.list.ItemListContract.State
import de.tortanix.ui.text.toUiText
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * Hilt supplies the use cases and the event logger; several are internal rather than private, so
 * other code in the module can reach them.
 */
@HiltViewModel
class ItemListViewModel @Inject constructor(
    internal val getItems: SearchItemsUseCase,
    internal val update: UpdateItemsUseCase,
    internal val toggle: ToggleItemUseCase,
    private val addItem: AddItemUseCase,
    internal val addItems: AddItemsUseCase,
    internal val move: MoveItemUseCase,
    internal val delete: DeleteItemUseCase,
    private val eventLogger: ShoppingListEventLogger
) : MviViewModel<State, Action, Effect>() {

    //region State
    val itemsState: StateFlow<List<ItemListContract.Item>>
    /**
     * Read straight from getItems.flow rather than from listState, so it sees the loading flag of
     * every emission.
     */
    val loadingState: StateFlow<Boolean>
    override val state: StateFlow<State>

    /**
     * Domain items as loaded; withItem resolves a row's id against this list to get the full Item.
     */
    private val listState: StateFlow<List<Item>>
    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * Collecting this flow is what calls loadData whenever the query changes.
     */
    private val filterState: SharedFlow<String?>

    override fun initialState() = State(null)

    // Applies the function to the local state and stores the result there.
    protected fun updateState(function: State.() -> State): State =
        _state.updateAndGet { it.function() }
    //endregion

    //region Actions
    override fun onEvent(action: Action) {
        // Each handler below logs the action first and then acts on it.
        when (action) {
            is Action.ClickItem -> onItemClicked(action.index)
            is Action.LongClickItem -> onItemLongClicked(action.index)
            is Action.DragItem -> onItemDragged()
            is Action.MoveItem -> onItemMoved(action.from, action.to)
            is Action.DeleteItem -> onItemDeleted(action.index)
            is Action.CheckItem -> onItemChecked(action.index, action.isChecked)
            is Action.ClickAddItem -> onAddItemClicked()
            is Action.AddItem -> onAddItem(action.item, action.type)
            is Action.AddItems -> onAddItems(action.items, action.type)
            is Action.ClickClearList -> onClearListClicked()
            is Action.ConfirmClearList -> onClearListConfirmed()
            is Action.CancelClearList -> onClearListCancelled()
            is Action.SearchClosed -> onSearchClosed()
            is Action.SearchSubmit -> onSearchSubmit(action.query)
            is Action.SearchTextChanged -> onSearchTextChanged(action.query)
        }
    }
    //endregion

    init {
        // Starts from an empty list; failures from the item flow are shown as messages instead of
        // ending the flow.
        listState = getItems.flow
            .onFailure { emitError(it) }
            .asDataFlow()
            .stateInWhileSubscribed(emptyList())
        // A row is draggable only when its stored order equals its position, for example order 2
        // at index 2. If a search hides earlier items, an item with order 3 can end up at index 1
        // and becomes non-draggable.
        itemsState = listState.mapLatest {
            it.mapIndexed { index, item ->
                ItemListContract.ListItem(
                    id = item.id,
                    isDraggable = item.order == index,
                    image = item.image,
                    name = item.name,
                    productId = item.productId,
                    amount = item.amount,
                    unit = item.unit,
                    isChecked = item.isChecked
                )
            }
        }
            .stateInWhileSubscribed(emptyList())
        loadingState = getItems.flow.mapLatest { it.isLoading }
            .stateInWhileSubscribed(false)
        // Recomputes the screen state whenever the local state, the rows or the loading flag
        // changes, and starts from the current _state value.
        state = combine(_state, itemsState, loadingState) { current, items, isLoading ->
            current.update(items, isLoading)
        }
            .onStart { }
            .stateInWhileSubscribed(_state)

        // Reloads the data whenever the search query changes.
        filterState = state
            .map { it.query }
            .distinctUntilChanged()
            .onEach { loadData() }
            .shareInEagerly()
    }

    //region Actions
    private fun onItemDragged() {}

    private fun onItemLongClicked(index: Int) {}

    /**
     * withItem resolves the row to its domain item before logging and navigating, so an
     * out-of-range index shows an error instead of navigating.
     */
    private fun onItemClicked(index: Int) = withItem(index) {
        eventLogger.onClickUpdateShoppingListItem(it)
        emit(ItemListContract.Effect.NavigateToItem(it))
    }

    /**
     * The indices are passed on unchecked; moveItem turns them into a movement using the items in
     * the current state.
     */
    private fun onItemMoved(from: Int, to: Int) {
        eventLogger.onMoveShoppingListItem()
        moveItem(from, to)
    }

    private fun onItemDeleted(index: Int) = withItem(index) {
        eventLogger.onClickDeleteShoppingListItem(it)
        deleteItem(it)
    }

    /**
     * Only the item is passed to the toggle use case; the isChecked argument goes no further than
     * checkItem.
     */
    private fun onItemChecked(index: Int, isChecked: Boolean) = withItem(index) {
        eventLogger.onCheckShoppingListItem(it)
        checkItem(it, isChecked)
    }

    private fun onAddItemClicked() {
        eventLogger.onClickAddShoppingListItem()
        emit(ItemListContract.Effect.NavigateToAddItem)
    }

    /**
     * A toast naming the item follows only if the add succeeds.
     */
    private fun onAddItem(item: Item, type: EventType) {
        eventLogger.onClickAddShoppingListItem(item, type)
        addToList(item)
    }

    private fun onAddItems(list: List<Item>, type: EventType) {
        eventLogger.onClickAddShoppingListItems(list, type)
        addToList(list)
    }

    /**
     * Nothing is cleared yet; the dialog's callback sends ConfirmClearList or CancelClearList back
     * through onEvent.
     */
    private fun onClearListClicked() {
        eventLogger.onClickClearShoppingList()
        emitAskClearList()
    }

    /**
     * Clearing works by replacing the whole list with an empty one through the update use case.
     */
    private fun onClearListConfirmed() {
        eventLogger.onClickConfirmClearShoppingList()
        clearList()
    }

    private fun onClearListCancelled() {
        eventLogger.onClickCancelClearShoppingList()
    }

    private fun onSearchClosed() {
        eventLogger.onCloseSearch()
        updateState { copy(query = null) }
    }

    /**
     * Because filterState uses distinctUntilChanged, typing "milk" and then submitting "milk"
     * reloads only once.
     */
    private fun onSearchSubmit(query: String?) {
        eventLogger.onSubmitSearch(query)
        updateState { copy(query = query) }
    }

    private fun onSearchTextChanged(query: String?) {
        eventLogger.onSearch(query)
        updateState { copy(query = query) }
    }
    //endregion

    //region System Actions
    private fun loadData() = getData(Request.load())

    /**
     * Reads the current state and attaches its filter to the request, so every reload respects the
     * active search.
     */
    private fun getData(request: Request) {
        withStateAsync { state ->
            getItems(request.withFilter(state.getFilter()))
        }
    }

    /**
     * Every mutation below follows this pattern: collect the result flow to run it, show failures
     * as messages, and only log exceptions thrown while collecting.
     */
    private fun clearList() {
        viewModelScope.launch {
            try {
                update(emptyList())
                    .onFailure { emitError(it) }
                    .collect()
            } catch (e: Throwable) {
                e.log(this@ItemListViewModel)
            }
        }
    }

    private fun checkItem(item: Item, isChecked: Boolean) {
        viewModelScope.launch {
            try {
                toggle(item)
                    .onFailure { emitError(it) }
                    .collect()
            } catch (e: Throwable) {
                e.log(this@ItemListViewModel)
            }
        }
    }

    /**
     * Both add overloads show a confirmation toast on success, either with the item name or with
     * the item count.
     */
    private fun addToList(item: Item) {
        viewModelScope.launch {
            try {
                addItem(item)
                    .onFailure { emitError(it) }
                    .onSuccess { emitItemAdded(item) }
                    .collect()
            } catch (e: Throwable) {
                e.log(this@ItemListViewModel)
            }
        }
    }

    private fun addToList(items: List<Item>) {
        viewModelScope.launch {
            try {
                addItems(items)
                    .onFailure { emitError(it) }
                    .onSuccess { emitItemsAdded(items) }
                    .collect()
            } catch (e: Throwable) {
                e.log(this@ItemListViewModel)
            }
        }
    }

    private fun deleteItem(item: Item) {
        viewModelScope.launch {
            try {
                delete(item)
                    .onFailure { emitError(it) }
                    .collect()
            } catch (e: Throwable) {
                e.log(this@ItemListViewModel)
            }
        }
    }

    private fun moveItem(from: Int, to: Int) {
        // Uses the rows held in state, so from and to are positions in the list as displayed,
        // which may be filtered.
        withStateAsync {
            move(it.items.asMovement(from, to))
        }
    }
    //endregion

    //region Utils
    // Resolves the list entry at the given index to its domain item, emitting an error if there is none.
    private fun withItem(index: Int, block: (Item) -> Unit) {
        // Two lookups, each guarded: the index into the displayed rows, then the row's id into the
        // domain items. For example, index 5 with three rows gives null, which emits an
        // IllegalState error and closes the screen through emitError.
        val listItem = itemsState.value.getOrNull(index) as? ItemListContract.ListItem
        if (listItem == null) {
            emitError(Error.IllegalState())
            return
        }
        // The id lookup matters when listState has changed since the rows were built and the item
        // is gone.
        val item = listState.value.firstOrNull { it.id == listItem.id }
        if (item == null) {
            emitError(Error.IllegalState())
            return
        }
        block(item)
    }

    internal fun emitItemAdded(item: Item) {
        emit(Effect.DisplayMessage(Toast(R.string.msg_added_x_to_shopping_list.toUiText(item.name))))
    }

    internal fun emitItemsAdded(items: List<Item>) {
        emit(Effect.DisplayMessage(Toast(R.string.msg_added_x_items_to_shopping_list.toUiText(items.size))))
    }

    private fun emitAskClearList() {
        emit(Effect.DisplayMessage(askClearListDialog))
    }

    /**
     * Built again on each access, so every request to clear the list shows a new dialog.
     */
    @get:Deprecated("Use effect to outsource this.")
    private val askClearListDialog: Dialog
        get() = Dialog(
            R.string.msg_confirm_delete_items_from_shopping_list.toUiText(),
            null,
            R.string.action_remove.toUiText(),
            R.string.action_cancel.toUiText(),
            cancelable = true,
            tag = "Clear Shopping List",
            onEvent = { event ->
                if (event == AlertDialog.Action.ClickPositive) {
                    // Only the positive button confirms; any other dialog event, including
                    // dismissal of this cancelable dialog, counts as cancel.
                    onEvent(Action.ConfirmClearList)
                } else {
                    onEvent(Action.CancelClearList)
                }
            }
        )
    //endregion

    internal fun emitError(error: Error) {
        // Every error is shown, but the screen is finished only for illegal-state errors, such as
        // a failed row lookup in withItem.
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState(), Effect.Finish)
    }
}
