/*
 * Backs the list repository with one injected local data source. getById, add and update run their
 * calls inside executeAsFlow blocks, while clear returns the data source's result directly.
 */
package de.tortanix.shoppinglist.data.repository

import de.tortanix.data.RequestById
import de.tortanix.data.flow.execute.executeAsFlow
import de.tortanix.shoppinglist.data.datasource.ListLocalDataSource
import de.tortanix.shoppinglist.domain.model.contract.ListContracts
import de.tortanix.shoppinglist.domain.repository.ShoppingListsRepository
import javax.inject.Inject

class ShoppingListsRepositoryImpl @Inject constructor(
    private val localDataSource: ListLocalDataSource
) : ShoppingListsRepository {

    override suspend fun getById(request: RequestById) =
        executeAsFlow { localDataSource.getById(request.id) }

    /**
     * add hands its request to the same localDataSource.update call that update uses, so the two
     * behave identically here.
     */
    override suspend fun add(request: ListContracts.UpdateList.Request) =
        executeAsFlow { localDataSource.update(request) }

    override suspend fun update(request: ListContracts.UpdateList.Request) =
        executeAsFlow { localDataSource.update(request) }

    override suspend fun sync() = Unit

    override suspend fun clear() = localDataSource.clear()
}
