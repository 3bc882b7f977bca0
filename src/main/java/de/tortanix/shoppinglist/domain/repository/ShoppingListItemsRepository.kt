/*
 * Contract for reading and updating the items of one shopping list. Both calls suspend and return
 * a Flow of Outcome values typed by the result and Error. It also takes on the members of
 * Repository, RemoteDataRepository and LocalDataRepository.
 */
package de.tortanix.shoppinglist.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.model.contract.ItemContracts
import kotlinx.coroutines.flow.Flow

interface ShoppingListItemsRepository : Repository, RemoteDataRepository, LocalDataRepository {

    suspend fun getById(request: RequestById): Flow<Outcome<List<Item>, Error>>

    /**
     * The target list comes from request.listId, not from the items themselves.
     */
    suspend fun update(request: ItemContracts.UpdateItems.Request): Flow<Outcome<ItemContracts.UpdateItems.Response, Error>>
}
