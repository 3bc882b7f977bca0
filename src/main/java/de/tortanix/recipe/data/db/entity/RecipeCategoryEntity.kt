/*
 * Room row of a recipe category.
 */
package de.tortanix.recipe.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * visible defaults to true; CategoryDomainMapper never sets it, so categories stored through it
 * are always visible.
 */
@Entity(tableName = "recipe_categories")
data class RecipeCategoryEntity(
    @PrimaryKey
    val id: String,
    val name: String,
    @ColumnInfo(name = "image_url")
    val imageUrl: String?,
    val visible: Boolean = true,
    @ColumnInfo(name = "last_modified")
    val lastModified: Long,
)
