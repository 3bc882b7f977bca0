/*
 * Join table that links recipes and categories many-to-many.
 */
package de.tortanix.recipe.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite key prevents linking the same pair twice, and deleting either the recipe or the
 * category removes the link through CASCADE. Only category_id gets its own index; lookups by
 * recipe_id can use the primary key, whose first column it is.
 */
@Entity(
    tableName = "tbl_recipe_has_category",
    primaryKeys = ["recipe_id", "category_id"],
    foreignKeys = [
        ForeignKey(
            entity = RecipeEntity::class,
            parentColumns = ["id"],
            childColumns = ["recipe_id"],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = RecipeCategoryEntity::class,
            parentColumns = ["id"],
            childColumns = ["category_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("category_id")],
)
data class RecipeHasCategoryEntity(
    @ColumnInfo(name = "recipe_id")
    val recipeId: String,
    @ColumnInfo(name = "category_id")
    val categoryId: String,
)
