/*
 * Backs the item repository with one injected local data source. getById and update each run their
 * data-source call inside an executeAsFlow block, so what they return is whatever executeAsFlow
 * yields. clear returns the data source's own result directly, without that wrapping.
 */
package de.tortanix.shoppinglist.data.repository

import de.tortanix.data.RequestById
import de.tortanix.data.flow.execute.executeAsFlow
import de.tortanix.shoppinglist.data.datasource.ListItemLocalDataSource
import de.tortanix.shoppinglist.domain.model.contract.ItemContracts
import de.tortanix.shoppinglist.domain.repository.ShoppingListItemsRepository
import javax.inject.Inject

class ShoppingListItemsRepositoryImpl @Inject constructor(
    private val localDataSource: ListItemLocalDataSource
) : ShoppingListItemsRepository {

    /**
     * The request's id is handed on unchanged as the argument of getListByListId.
     */
    override suspend fun getById(request: RequestById) =
        executeAsFlow { localDataSource.getListByListId(request.id) }

    override suspend fun update(request: ItemContracts.UpdateItems.Request) =
        executeAsFlow { localDataSource.update(request) }

    override suspend fun sync() = Unit

    override suspend fun clear() = localDataSource.clear()
}
