/*
 * Describes suspending access to stored shopping lists: fetching one by id, fetching all, updating
 * and deleting. Each call returns a Result that carries an Error on failure.
 */
package de.tortanix.shoppinglist.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.shoppinglist.domain.model.ShoppingList
import de.tortanix.shoppinglist.domain.model.contract.ListContracts

interface ListDataSource {
    suspend fun getById(id: String): Result<ShoppingList, Error>
    suspend fun getList(): Result<List<ShoppingList>, Error>
    suspend fun update(request: ListContracts.UpdateList.Request): Result<ListContracts.UpdateList.Response, Error>
    suspend fun delete(request: ListContracts.DeleteList.Request): Result<ListContracts.DeleteList.Response, Error>
}
