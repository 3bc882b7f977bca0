/*
 * Room table holding the ingredient lines of a recipe.
 */
package de.tortanix.recipe.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The key of recipe_id plus position keeps one row per line and preserves its order; CASCADE
 * removes the lines when their recipe row is deleted, and the recipe_id index serves lookups by
 * recipe.
 */
@Entity(
    tableName = "tbl_recipe_ingredient",
    primaryKeys = ["recipe_id", "position"],
    foreignKeys = [
        ForeignKey(
            entity = RecipeEntity::class,
            parentColumns = ["id"],
            childColumns = ["recipe_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("recipe_id")],
)
data class IngredientEntity(
    @ColumnInfo(name = "recipe_id")
    val recipeId: String,
    val position: Int,
    val name: String,
    val amount: Double?,
    val unit: String?,
    @ColumnInfo(name = "is_group")
    val isGroup: Boolean,
)
