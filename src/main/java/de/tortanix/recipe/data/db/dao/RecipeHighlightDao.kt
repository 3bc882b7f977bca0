/*
 * Room data-access object for time-limited recipe highlights kept in tbl_recipe_is_highlight. The
 * date queries select recipes whose highlight window contains a given moment. update combines
 * expiry pruning, the shared recipe upsert from BaseDao and a replace-on-conflict insert of
 * highlight rows in one transaction.
 */
package de.tortanix.recipe.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.tortanix.recipe.data.db.RecipeDetailsResult
import de.tortanix.recipe.data.db.entity.IngredientEntity
import de.tortanix.recipe.data.db.entity.InstructionEntity
import de.tortanix.recipe.data.db.entity.RecipeCategoryEntity
import de.tortanix.recipe.data.db.entity.RecipeEntity
import de.tortanix.recipe.data.db.entity.RecipeHasCategoryEntity
import de.tortanix.recipe.data.db.entity.RecipeIsHighlightEntity

import java.time.LocalDateTime

@Dao
abstract class RecipeHighlightDao : BaseDao() {

    /**
     * BETWEEN is inclusive, so a highlight counts at exactly its start and end times.
     */
    @Transaction
    @Query("SELECT * FROM tbl_recipe WHERE id IN (SELECT recipe_id FROM tbl_recipe_is_highlight WHERE :dateTime BETWEEN start_date_time AND end_date_time)")
    abstract suspend fun getByDate(dateTime: LocalDateTime): List<RecipeDetailsResult>

    @Transaction
    @Query("SELECT COUNT(*) FROM tbl_recipe WHERE id IN (SELECT recipe_id FROM tbl_recipe_is_highlight WHERE :dateTime BETWEEN start_date_time AND end_date_time)")
    abstract suspend fun countByDate(dateTime: LocalDateTime): Int

    @Transaction
    @Query("SELECT * FROM tbl_recipe WHERE id IN (SELECT recipe_id FROM tbl_recipe_is_highlight)")
    abstract suspend fun getAll(): List<RecipeDetailsResult>

    @Query("DELETE FROM tbl_recipe_is_highlight")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM tbl_recipe_is_highlight WHERE :dateTime > end_date_time")
    abstract suspend fun deleteByDateTime(dateTime: LocalDateTime)

    /**
     * Reads the newest last_modified over all rows of tbl_recipe, not only highlighted recipes. It
     * returns null when that table is empty.
     */
    @Query("SELECT MAX(last_modified) FROM tbl_recipe")
    abstract suspend fun lastModified(): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertList(featured: List<RecipeIsHighlightEntity>)

    /**
     * Drops highlights whose end_date_time is strictly before the current local time; highlights
     * ending exactly now are kept.
     */
    suspend fun deleteExpired() {
        deleteByDateTime(LocalDateTime.now())
    }

    @Transaction
    open suspend fun update(
        recipes: List<RecipeEntity>,
        ingredients: List<IngredientEntity>,
        instructions: List<InstructionEntity>,
        categories: List<RecipeCategoryEntity>,
        recipeCategories: List<RecipeHasCategoryEntity>,
        featured: List<RecipeIsHighlightEntity>,
    ) {
        // Expired highlights are pruned before the new ones are inserted, so freshly written rows
        // with a past end are not removed in this call.
        this.deleteExpired()
        this.upsertRecipes(
            recipes,
            ingredients,
            instructions,
            categories,
            recipeCategories,
        )
        // REPLACE overwrites any existing highlight row that conflicts with a new one.
        this.upsertList(featured)
    }

    /**
     * Counts only highlights active at this moment, so it returns true even when only future or
     * expired highlights are stored.
     */
    suspend fun isEmpty(): Boolean {
        return countByDate(LocalDateTime.now()) == 0
    }
}
