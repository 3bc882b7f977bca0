/*
 * Room row holding a recipe's own fields; its ingredients, instructions, category links and
 * highlight period live in child tables keyed by its id.
 */
package de.tortanix.recipe.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_recipe")
data class RecipeEntity(
    @PrimaryKey
    val id: String,
    val xid: String?,
    val name: String,
    val teaser: String?,
    @ColumnInfo(name = "number_of_servings")
    val numberOfServings: Int?,
    @ColumnInfo(name = "preparation_time")
    val preparationTime: Int?,
    val photographer: String?,
    @ColumnInfo(name = "image_url")
    val imageUrl: String?,
    @ColumnInfo(name = "last_modified")
    val lastModified: Long,
)
