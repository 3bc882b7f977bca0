package de.tortanix.recipe.data.db

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import de.tortanix.recipe.data.db.entity.IngredientEntity
import de.tortanix.recipe.data.db.entity.InstructionEntity
import de.tortanix.recipe.data.db.entity.RecipeCategoryEntity
import de.tortanix.recipe.data.db.entity.RecipeEntity
import de.tortanix.recipe.data.db.entity.RecipeHasCategoryEntity
import de.tortanix.recipe.data.db.entity.RecipeIsHighlightEntity

/**
 * Relation of a recipe with its ingredients, instructions, categories and highlight period
 */
data class RecipeDetailsResult(
    @Embedded
    val recipe: RecipeEntity,
    @Relation(parentColumn = "id", entityColumn = "recipe_id")
    val ingredients: List<IngredientEntity>,
    @Relation(parentColumn = "id", entityColumn = "recipe_id")
    val instructions: List<InstructionEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = RecipeHasCategoryEntity::class,
            parentColumn = "recipe_id",
            entityColumn = "category_id",
        ),
    )
    val categories: List<RecipeCategoryEntity>,
    @Relation(parentColumn = "id", entityColumn = "recipe_id")
    val highlight: RecipeIsHighlightEntity?,
)
