/*
 * Room data access for shopping list categories: reads every row or one by category_id, sends
 * every write through one upsert, and deletes one or all rows.
 */
package de.tortanix.shoppinglist.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import de.tortanix.shoppinglist.data.db.entity.ShoppingListCategoryEntity

@Dao
abstract class ShoppingListCategoryDao {
    @Query(value = "SELECT * FROM ${DatabaseConstants.SHOPPING_LIST_CATEGORIES_TABLE}")
    abstract suspend fun getAll(): List<ShoppingListCategoryEntity>?

    @Query(value = "SELECT * FROM ${DatabaseConstants.SHOPPING_LIST_CATEGORIES_TABLE} WHERE category_id = :categoryId")
    abstract suspend fun getById(categoryId: String): ShoppingListCategoryEntity?

    @Upsert
    abstract suspend fun upsert(categoryId: ShoppingListCategoryEntity)

    /**
     * Delegates to upsert, so updating a category whose id is not stored yet inserts it instead of
     * failing.
     */
    suspend fun update(category: ShoppingListCategoryEntity) {
        upsert(category)
    }

    @Query(value = "DELETE FROM ${DatabaseConstants.SHOPPING_LIST_CATEGORIES_TABLE}")
    abstract suspend fun deleteAll()

    @Query(value = "DELETE FROM ${DatabaseConstants.SHOPPING_LIST_CATEGORIES_TABLE} WHERE category_id = :categoryId")
    abstract suspend fun deleteById(categoryId: String)
}
