/*
 * Room DAO for the recipe_categories table: reads one category or all of them ordered by id, reads
 * the newest last_modified value, and replaces the table contents with a given list.
 */
package de.tortanix.recipe.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import de.tortanix.recipe.data.db.entity.RecipeCategoryEntity

@Dao
abstract class RecipeCategoryDao : BaseDao() {

    @Upsert()
    protected abstract suspend fun upsertEntityList(categories: List<RecipeCategoryEntity>)

    @Query("SELECT * FROM recipe_categories ORDER by id")
    abstract suspend fun getAll(): List<RecipeCategoryEntity>

    /**
     * Returns null when no category has that id.
     */
    @Query("SELECT * FROM recipe_categories WHERE id = :categoryId")
    abstract suspend fun getById(categoryId: String): RecipeCategoryEntity?

    @Query("DELETE FROM recipe_categories WHERE id NOT IN (:categoryIds)")
    abstract suspend fun deleteAllExceptWithIds(categoryIds: List<String>)

    @Query("SELECT last_modified FROM recipe_categories ORDER BY last_modified DESC LIMIT 1")
    abstract suspend fun lastModified(): Long

    @Query("DELETE FROM recipe_categories")
    abstract suspend fun deleteAll()

    /**
     * In one transaction, rows whose ids are missing from the list are deleted, then the list is
     * upserted; stored a, b, c with incoming b, d leaves b updated, d inserted, a and c removed.
     */
    @Transaction
    open suspend fun updateAll(categories: List<RecipeCategoryEntity>){
        deleteAllExceptWithIds(categories.map { it.id })
        upsertEntityList(categories)
    }
}
