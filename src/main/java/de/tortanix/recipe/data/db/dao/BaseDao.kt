/*
 * Shared Room write logic for recipe DAOs: each @Upsert method inserts rows or updates those whose
 * primary key already exists, and two open methods chain them to store one recipe or a batch with
 * ingredients, instructions, categories and recipe-to-category link rows. Neither chained method
 * is marked as a transaction here, so a failing step keeps earlier writes unless the caller wraps
 * the call in one.
 */
package de.tortanix.recipe.data.db.dao

import androidx.room.Upsert
import de.tortanix.recipe.data.db.entity.IngredientEntity
import de.tortanix.recipe.data.db.entity.InstructionEntity
import de.tortanix.recipe.data.db.entity.RecipeCategoryEntity
import de.tortanix.recipe.data.db.entity.RecipeEntity
import de.tortanix.recipe.data.db.entity.RecipeHasCategoryEntity

abstract class BaseDao {

    @Upsert
    protected abstract suspend fun upsertRecipe(
        entity: RecipeEntity,
    )

    @Upsert
    protected abstract suspend fun insertIngredientEntityList(
        ingredients: List<IngredientEntity>
    )

    @Upsert
    protected abstract suspend fun insertInstructionEntityList(
        instructions: List<InstructionEntity>
    )

    @Upsert
    protected abstract suspend fun insertRecipeCategoryEntityList(
        categories: List<RecipeHasCategoryEntity>
    )

    @Upsert
    abstract suspend fun upsertCategoryList(categories: List<RecipeCategoryEntity>)

    /**
     * Overloads the single-entity upsertRecipe, which it calls first; the link rows are written
     * last, after the recipe and category rows they connect.
     */
    open suspend fun upsertRecipe(
        recipe: RecipeEntity,
        ingredients: List<IngredientEntity>,
        instructions: List<InstructionEntity>,
        categories: List<RecipeCategoryEntity>,
        recipeCategories: List<RecipeHasCategoryEntity>
    ) {
        upsertRecipe(recipe)
        insertIngredientEntityList(ingredients)
        insertInstructionEntityList(instructions)
        upsertCategoryList(categories)
        insertRecipeCategoryEntityList(recipeCategories)
    }

    @Upsert
    protected abstract suspend fun upsertRecipeList(recipes: List<RecipeEntity>)

    protected open suspend fun upsertRecipes(
        recipes: List<RecipeEntity>,
        ingredients: List<IngredientEntity>,
        instructions: List<InstructionEntity>,
        categories: List<RecipeCategoryEntity>,
        recipeCategories: List<RecipeHasCategoryEntity>
    ) {
        // Unlike the single-recipe variant, categories are written before recipes here; the link
        // rows still come after both.
        upsertCategoryList(categories)
        upsertRecipeList(recipes)
        insertIngredientEntityList(ingredients)
        insertInstructionEntityList(instructions)
        insertRecipeCategoryEntityList(recipeCategories)
    }
}
