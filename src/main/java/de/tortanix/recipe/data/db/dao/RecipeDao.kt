/*
 * Room data-access object for recipes, their ingredients, instructions and category links. The
 * read queries return either full detail results or lighter previews, for all recipes or for those
 * linked to a category. Writes go through the inherited upsertRecipes from BaseDao. updateAll and
 * updateCategory first prune stale rows and then upsert, both inside one transaction. cleanup is a
 * separate step that removes recipes left without a visible category or a highlight.
 */
package de.tortanix.recipe.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import de.tortanix.recipe.data.db.RecipeDetailsResult
import de.tortanix.recipe.data.db.RecipePreviewResult
import de.tortanix.recipe.data.db.entity.IngredientEntity
import de.tortanix.recipe.data.db.entity.InstructionEntity
import de.tortanix.recipe.data.db.entity.RecipeCategoryEntity
import de.tortanix.recipe.data.db.entity.RecipeEntity
import de.tortanix.recipe.data.db.entity.RecipeHasCategoryEntity

@Dao
abstract class RecipeDao : BaseDao() {

    @Transaction
    @Query("SELECT * FROM tbl_recipe WHERE id = :id")
    abstract suspend fun getById(id: String): RecipeDetailsResult?

    @Transaction
    @Query("SELECT * FROM tbl_recipe")
    @Deprecated("May cause performance issues!")
    abstract suspend fun getAll(): List<RecipeDetailsResult>

    /**
     * Same rows as getAll, but mapped to the lighter RecipePreviewResult.
     */
    @Transaction
    @Query("SELECT * FROM tbl_recipe")
    abstract suspend fun getAllRecipePreviewResults(): List<RecipePreviewResult>

    /**
     * The WHERE filter on category_id drops recipes that have no category link, so this LEFT JOIN
     * returns only recipes linked to categoryId.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM tbl_recipe
        LEFT JOIN tbl_recipe_has_category
        ON tbl_recipe.id = tbl_recipe_has_category.recipe_id
        WHERE category_id = :categoryId
    """,
    )
    /**
     * Returns an empty list when no recipe is linked to the category.
     */
    abstract suspend fun getDetailsByCategoryId(categoryId: String): List<RecipeDetailsResult>

    @Transaction
    @Query(
        """
        SELECT * FROM tbl_recipe
        LEFT JOIN tbl_recipe_has_category
        ON tbl_recipe.id = tbl_recipe_has_category.recipe_id
        WHERE category_id = :categoryId
    """,
    )
    /**
     * Same filter as getDetailsByCategoryId, mapped to previews.
     */
    abstract suspend fun getPreviewsByCategoryId(categoryId: String): List<RecipePreviewResult>

    @Query(
        """
        SELECT MAX(last_modified) from tbl_recipe
    """,
    )
    /**
     * MAX over an empty table yields NULL, so this returns null when no recipes are stored.
     */
    abstract suspend fun lastModified(): Long?

    @Query("DELETE FROM tbl_recipe WHERE id NOT IN (:recipeIds)")
    abstract suspend fun deleteAllExceptWithIds(recipeIds: List<String>)

    /**
     * Removes every recipe row regardless of category or highlight.
     */
    @Query("DELETE FROM tbl_recipe")
    abstract suspend fun deleteAll()

    @Query(
        """
        DELETE FROM tbl_recipe_has_category
        WHERE tbl_recipe_has_category.category_id = :category
        AND tbl_recipe_has_category.recipe_id NOT IN (:recipeIds)
        """,
    )
    /**
     * Removes only link rows of the given category, never recipe rows. Recipes unlinked here stay
     * stored until cleanup drops them.
     */
    protected abstract suspend fun deleteRecipeCategoryEntityExceptWithId(
        category: String,
        recipeIds: List<String>,
    )

    // Removes recipes that are neither in a visible category nor highlighted.
    @Query(
        """
        DELETE FROM tbl_recipe
        WHERE id NOT IN (
            SELECT recipe_id
            FROM tbl_recipe_has_category
            LEFT JOIN recipe_categories
            ON tbl_recipe_has_category.category_id = recipe_categories.id
            WHERE recipe_categories.visible = 1
        )
        AND id NOT IN (
            SELECT recipe_id
            FROM tbl_recipe_is_highlight
        )
        """,
    )
    /**
     * Recipes still linked to a visible category or listed as a highlight survive. A recipe linked
     * only to hidden categories is deleted.
     */
    @Transaction
    abstract suspend fun cleanup()

    /**
     * Writes without pruning anything, so recipes missing from the lists stay stored.
     */
    suspend fun upsert(
        recipes: List<RecipeEntity>,
        ingredients: List<IngredientEntity>,
        instructions: List<InstructionEntity>,
        categories: List<RecipeCategoryEntity>,
        recipeCategories: List<RecipeHasCategoryEntity>,
    ) {
        this.upsertRecipes(
            recipes,
            ingredients,
            instructions,
            categories,
            recipeCategories,
        )
    }

    /**
     * Treats the lists as the full set of recipes: anything not in them is deleted before the
     * upsert. In SQLite, NOT IN () over an empty list is true for every row, so an empty recipes
     * list deletes every recipe.
     */
    @Transaction
    open suspend fun updateAll(
        recipes: List<RecipeEntity>,
        ingredients: List<IngredientEntity>,
        instructions: List<InstructionEntity>,
        categories: List<RecipeCategoryEntity>,
        recipeCategories: List<RecipeHasCategoryEntity>,
    ) {
        this.deleteAllExceptWithIds(recipes.map { it.id })
        this.upsertRecipes(
            recipes,
            ingredients,
            instructions,
            categories,
            recipeCategories,
        )
    }

    @Transaction
    open suspend fun updateCategory(
        categoryId: String,
        recipes: List<RecipeEntity>,
        ingredients: List<IngredientEntity>,
        instructions: List<InstructionEntity>,
        categories: List<RecipeCategoryEntity>,
        recipeCategories: List<RecipeHasCategoryEntity>,
    ) {
        // Example: category c links r1, r2 and r3, and recipes holds r2 and r4. The links to r1
        // and r3 are removed, and then r2 and r4 are upserted with their links.
        this.deleteRecipeCategoryEntityExceptWithId(categoryId, recipes.map { it.id })
        this.upsertRecipes(
            recipes,
            ingredients,
            instructions,
            categories,
            recipeCategories,
        )
    }
}
