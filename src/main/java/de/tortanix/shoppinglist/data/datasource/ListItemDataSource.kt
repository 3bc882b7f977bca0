/*
 * Suspending access to one list's items by list id and to item updates, each returning a Result
 * with an Error on failure.
 */
package de.tortanix.shoppinglist.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.model.contract.ItemContracts

interface ListItemDataSource {
    suspend fun getListByListId(listId: String): Result<List<Item>, Error>
    suspend fun update(request: ItemContracts.UpdateItems.Request): Result<ItemContracts.UpdateItems.Response, Error>
}
