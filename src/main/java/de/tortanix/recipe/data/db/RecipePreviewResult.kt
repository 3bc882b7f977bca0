package de.tortanix.recipe.data.db

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import de.tortanix.recipe.data.db.entity.RecipeCategoryEntity
import de.tortanix.recipe.data.db.entity.RecipeEntity
import de.tortanix.recipe.data.db.entity.RecipeHasCategoryEntity

/**
 * Relation of a recipe with its categories only
 */
data class RecipePreviewResult(
    @Embedded
    val recipe: RecipeEntity,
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
)
