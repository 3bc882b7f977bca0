/*
 * Implements ShoppingListRepository on top of the general lists and items repositories, always on
 * the list with id DEFAULT_LIST_ID. That list is saved to the local data source whenever reading
 * it gives any Failure. getItems and each successful write publish the items on itemListState.
 * getList and every write return flows that do nothing until collected.
 */
package de.tortanix.shoppinglist.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.data.Result
import de.tortanix.data.flow.execute.executeAsFlow
import de.tortanix.shoppinglist.data.datasource.ListLocalDataSource
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.model.ItemMovement
import de.tortanix.shoppinglist.domain.model.ShoppingList
import de.tortanix.shoppinglist.domain.model.contract.ItemContracts
import de.tortanix.shoppinglist.domain.model.contract.ListContracts
import de.tortanix.shoppinglist.domain.repository.ShoppingListItemsRepository
import de.tortanix.shoppinglist.domain.repository.ShoppingListRepository
import de.tortanix.shoppinglist.domain.repository.ShoppingListsRepository
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * The app keeps one shopping list; every write reads the stored items, changes them and stores
 * the whole list again, unchecked items first and checked items after them.
 */
@Singleton
class DefaultShoppingListRepositoryImpl @Inject constructor(
    private val localDataSource: ListLocalDataSource,
    private val listsRepository: ShoppingListsRepository,
    private val itemsRepository: ShoppingListItemsRepository
) : ShoppingListRepository {

    /**
     * The last item list known to be stored; clear empties it.
     */
    private val _itemListState = MutableStateFlow<List<Item>>(emptyList())

    override val itemListState: Flow<List<Item>> = _itemListState

    override suspend fun getList(request: Request): Flow<Outcome<ShoppingList, Error>> = flow {
        if (localDataSource.getById(DEFAULT_LIST_ID) is Result.Failure) {
            localDataSource.save(defaultList())
        }
        emitAll(listsRepository.getById(RequestById(DEFAULT_LIST_ID)))
    }

    override suspend fun getItems(request: Request): Flow<Outcome<List<Item>, Error>> =
        itemsRepository.getById(RequestById(DEFAULT_LIST_ID)).onEach {
            // Only successes update itemListState; progress and failures leave the last list.
            if (it is Outcome.Success) _itemListState.value = it.data
        }

    override suspend fun updateList(request: ListContracts.UpdateList.Request) =
        listsRepository.update(request)

    /**
     * Checking A in [A, B, C] with only C checked gives [B, A, C], ordered 0 to 2, because edit
     * sorts checked items last.
     */
    override suspend fun toggleItem(item: Item) = edit { items ->
        items.map { if (it.id == item.id) it.copy(isChecked = !it.isChecked) else it }
    }

    override suspend fun updateItems(items: List<Item>) = edit { items }

    /**
     * Matched by id; an item not on the list is not added.
     */
    override suspend fun updateItem(item: Item) = edit { items ->
        items.map { if (it.id == item.id) item else it }
    }

    override suspend fun addItem(item: Item) = addItems(listOf(item))

    /**
     * An item already on the list (same id) is replaced in place, new items are appended.
     */
    override suspend fun addItems(items: List<Item>) = edit { current ->
        val added = items.associateBy { it.id }
        // For example, current [A, B] and new [B', C] give [A, B', C].
        current.map { added[it.id] ?: it } + items.filter { new -> current.none { it.id == new.id } }
    }

    /**
     * [ItemMovement.sort] tells whether the item lands among the checked items.
     */
    override suspend fun moveItem(movement: ItemMovement) = edit { items ->
        items.toMutableList().apply {
            // from must be a valid index, since removeAt throws otherwise and the exception
            // reaches the flow's collector.
            val item = removeAt(movement.from)
            // to is clamped to the shortened list, so moving from 0 to 9 among three items lands
            // at index 2. edit then still sorts by isChecked.
            add(movement.to.coerceIn(0, size), item.copy(isChecked = movement.sort))
        }
    }

    override suspend fun deleteItem(item: Item) = edit { items ->
        items.filter { it.id != item.id }
    }

    private fun edit(change: (List<Item>) -> List<Item>): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>> = flow {
        if (localDataSource.getById(DEFAULT_LIST_ID) is Result.Failure) {
            localDataSource.save(defaultList())
        }
        // Waits for the first outcome that is not progress, so the change starts from stored items
        // or a failure.
        val stored = itemsRepository.getById(RequestById(DEFAULT_LIST_ID))
            .filterNot { it is Outcome.Progress }
            .first()
        if (stored is Outcome.Failure) {
            // A failed read becomes the result, and nothing is written.
            emit(stored)
            return@flow
        }
        // sortedBy is stable, so the unchecked and checked groups each keep their order, and the
        // new indexes become order.
        val items = change((stored as Outcome.Success).data)
            .sortedBy { it.isChecked }
            .mapIndexed { index, item -> item.copy(order = index) }
        emitAll(itemsRepository.update(ItemContracts.UpdateItems.Request(DEFAULT_LIST_ID, items)).onEach {
            // itemListState takes the new list only once the write reports success.
            if (it is Outcome.Success) _itemListState.value = items
        })
    }

    private fun defaultList() = ShoppingList(
        id = DEFAULT_LIST_ID,
        name = "",
        description = null,
        category = null,
        created = LocalDateTime.now(),
        archived = false
    )

    override suspend fun sync() = Unit

    /**
     * Clears stored items and lists, then empties itemListState so observers drop the old items.
     */
    override suspend fun clear() {
        itemsRepository.clear()
        listsRepository.clear()
        _itemListState.value = emptyList()
    }

    private companion object {
        /**
         * Id of the one list this repository reads and writes.
         */
        const val DEFAULT_LIST_ID = "default"
    }
}
