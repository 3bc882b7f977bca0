package de.tortanix.recipe.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A bookmarked recipe id; it stays when the recipe rows are cleaned up.
 */
@Entity(tableName = "tbl_recipe_bookmark")
data class RecipeBookmarkEntity(
    @PrimaryKey
    @ColumnInfo(name = "recipe_id")
    val recipeId: String,
)
