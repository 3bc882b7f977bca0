/*
 * Reads and writes whole shopping lists through the list DAO, mapping entities to domain objects
 * on read and back on write. Lookups return NotFound when the DAO or mapper yields null. Update,
 * delete and clear call the DAO and report success without inspecting its outcome.
 */
package de.tortanix.shoppinglist.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.shoppinglist.data.db.dao.ShoppingListDao
import de.tortanix.shoppinglist.data.mapper.ShoppingListDomainMapper
import de.tortanix.shoppinglist.data.mapper.ShoppingListEntityMapper
import de.tortanix.shoppinglist.domain.model.ShoppingList
import de.tortanix.shoppinglist.domain.model.contract.ListContracts
import javax.inject.Inject

class ListLocalDataSource @Inject constructor(
    private val shoppingListDao: ShoppingListDao
) : LocalDataSource,ListDataSource {
    override val expirationInterval: Nothing? = null

    override suspend fun getById(id: String): Result<ShoppingList, Error> {
        // A missing row short-circuits the ?.run, so the mapper is only called with an existing
        // entity.
        val shoppingList = shoppingListDao.getById(id)?.run {
            ShoppingListEntityMapper.mapToShoppingList(this)
        }
        return if (shoppingList != null) Result.Success(shoppingList) else Result.Failure(
            Error.Data.NotFound
        )
    }

    override suspend fun getList(): Result<List<ShoppingList>, Error> {
        val shoppingList = ShoppingListEntityMapper.mapToShoppingListList(shoppingListDao.getAll())
        // Only a null mapper result fails; a non-null empty list is returned as Success.
        return if (shoppingList != null) Result.Success(shoppingList) else Result.Failure(
            Error.Data.NotFound
        )
    }

    override suspend fun update(request: ListContracts.UpdateList.Request): Result<ListContracts.UpdateList.Response, Error> {
        save(shoppingList = request.shoppingList)
        return Result.Success(ListContracts.UpdateList.Response)
    }

    suspend fun save(shoppingList: ShoppingList) {
        shoppingListDao.upsert(
            ShoppingListDomainMapper.mapShoppingListToEntity(shoppingList)
        )
    }

    override suspend fun delete(request: ListContracts.DeleteList.Request): Result<ListContracts.DeleteList.Response, Error> {
        // Success is returned whether or not any row matched the id.
        shoppingListDao.deleteById(request.id)
        return Result.Success(ListContracts.DeleteList.Response)
    }

    override suspend fun clear() {
        shoppingListDao.deleteAll()
    }

    /**
     * Delegates to the DAO, so the timestamp's meaning and its null case come from that query.
     */
    override suspend fun lastModified(): Long? = shoppingListDao.lastModified()
}
