/*
 * Reads and stores a shopping list's items through the item DAO, converting between database
 * entities and domain items with the two mappers. Reads wrap the mapped list in a Result. Writes
 * go through save, which hands the DAO the list id, the item entities and the reference entities
 * in a single call.
 */
package de.tortanix.shoppinglist.data.datasource

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.shoppinglist.data.db.dao.ShoppingListItemDao
import de.tortanix.shoppinglist.data.mapper.ItemDomainMapper
import de.tortanix.shoppinglist.data.mapper.ItemEntityMapper
import de.tortanix.shoppinglist.domain.model.Item
import de.tortanix.shoppinglist.domain.model.contract.ItemContracts
import javax.inject.Inject

class ListItemLocalDataSource @Inject constructor(
    private val itemDao: ShoppingListItemDao
) : LocalDataSource, ListItemDataSource {
    override val expirationInterval: Nothing? = null

    override suspend fun getListByListId(listId: String): Result<List<Item>, Error> {
        val itemList = ItemEntityMapper.mapToItemList(
            itemDao.getAllByListId(listId)
        )
        // Only a null mapper result yields NotFound; any non-null list, even an empty one, is a
        // success.
        return if (itemList != null) Result.Success(itemList) else Result.Failure(
            Error.Data.NotFound
        )
    }

    override suspend fun update(request: ItemContracts.UpdateItems.Request): Result<ItemContracts.UpdateItems.Response, Error> {
        // Always reports success, because any exception thrown by save propagates instead of
        // becoming a Failure.
        save(listId = request.listId, items = request.items)
        return Result.Success(ItemContracts.UpdateItems.Response)
    }

    suspend fun save(listId: String, items: List<Item>) {

        itemDao.updateAll(
            listId = listId,
            items = ItemDomainMapper.mapToEntityList(items, listId),
            references = ItemDomainMapper.mapToItemHasReferenceEntityList(items)
        )
    }

    override suspend fun clear() {
    }

    override suspend fun lastModified(): Long? = null
}
