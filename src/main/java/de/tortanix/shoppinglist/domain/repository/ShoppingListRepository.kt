/*
 * Contract for a single shopping list: loading its data and items, editing the list, and changing
 * items singly or in batches. Every suspending operation returns a Flow of Outcome values. All
 * item changes share ItemContracts.UpdateItems.Response as their result type, whether they toggle,
 * add, move or delete. itemListState exposes the items as a Flow apart from the request-based
 * getItems.
 */
package de.tortanix.shoppinglist.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.model.ItemMovement
import de.tortanix.shoppinglist.domain.model.ShoppingList
import de.tortanix.shoppinglist.domain.model.contract.ItemContracts
import de.tortanix.shoppinglist.domain.model.contract.ListContracts
import kotlinx.coroutines.flow.Flow

interface ShoppingListRepository : Repository, RemoteDataRepository, LocalDataRepository {
    suspend fun getList(request: Request): Flow<Outcome<ShoppingList, Error>>
    suspend fun getItems(request: Request): Flow<Outcome<List<Item>, Error>>

    suspend fun updateList(request: ListContracts.UpdateList.Request): Flow<Outcome<ListContracts.UpdateList.Response, Error>>

    suspend fun toggleItem(item: Item): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>>

    suspend fun updateItems(items: List<Item>): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>>

    suspend fun updateItem(item: Item): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>>

    suspend fun addItem(item: Item): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>>
    suspend fun addItems(items: List<Item>): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>>

    /**
     * Takes an ItemMovement rather than an Item, yet reports through the same items update
     * response.
     */
    suspend fun moveItem(movement: ItemMovement): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>>

    suspend fun deleteItem(item: Item): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>>

    /**
     * A plain Flow property, not a suspend call, so the item list can be observed without issuing
     * a Request.
     */
    val itemListState: Flow<List<Item>>

}
