/*
 * Room queries for bookmarks, which are stored as bare recipe ids in their own table.
 */
package de.tortanix.recipe.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import de.tortanix.recipe.data.db.RecipeDetailsResult

@Dao
abstract class RecipeBoomarkDao {

    /**
     * INSERT OR REPLACE means bookmarking an id that is already bookmarked leaves one row instead
     * of failing on the primary key.
     */
    @Query("INSERT OR REPLACE INTO tbl_recipe_bookmark (recipe_id) VALUES (:id)")
    abstract suspend fun insert(id: String)

    @Query("DELETE FROM tbl_recipe_bookmark WHERE recipe_id = :id")
    abstract suspend fun deleteById(id: String)

    /**
     * Transaction keeps the recipe rows and their related lists consistent across the several
     * queries Room runs; bookmarked ids with no tbl_recipe row are left out by the IN subquery.
     */
    @Transaction
    @Query("SELECT * FROM tbl_recipe WHERE id IN (SELECT recipe_id FROM tbl_recipe_bookmark)")
    abstract suspend fun getAll(): List<RecipeDetailsResult>

    @Query("SELECT recipe_id FROM tbl_recipe_bookmark")
    abstract suspend fun getAllIds(): List<String>?
}
