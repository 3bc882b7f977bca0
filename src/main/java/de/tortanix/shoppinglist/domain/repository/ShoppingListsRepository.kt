/*
 * Contract for shopping lists as whole records: fetching one by id, adding and updating. add and
 * update take the same ListContracts.UpdateList.Request and return the same response type. Callers
 * therefore choose the operation by the method they call, not by the shape of the request.
 */
package de.tortanix.shoppinglist.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import de.tortanix.shoppinglist.domain.model.ShoppingList
import de.tortanix.shoppinglist.domain.model.contract.ListContracts
import kotlinx.coroutines.flow.Flow

interface ShoppingListsRepository : Repository, RemoteDataRepository, LocalDataRepository {

    suspend fun getById(request: RequestById): Flow<Outcome<ShoppingList, Error>>
    suspend fun add(request: ListContracts.UpdateList.Request): Flow<Outcome<ListContracts.UpdateList.Response, Error>>
    suspend fun update(request: ListContracts.UpdateList.Request): Flow<Outcome<ListContracts.UpdateList.Response, Error>>
}
