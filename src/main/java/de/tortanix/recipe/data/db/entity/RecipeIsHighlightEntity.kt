/*
 * Room row holding a recipe's featured period; recipe_id as the primary key allows at most one
 * period per recipe.
 */
package de.tortanix.recipe.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity(tableName = "tbl_recipe_is_highlight")
data class RecipeIsHighlightEntity(
    @PrimaryKey
    @ColumnInfo(name = "recipe_id")
    val recipeId: String,
    @ColumnInfo(name = "start_date_time")
    val startDateTime: LocalDateTime,
    @ColumnInfo(name = "end_date_time")
    val endDateTime: LocalDateTime,
)
