/*
 * Room table of store categories keyed by id, with an optional name.
 */
package de.tortanix.merchant.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class StoreCategoryEntity(
    @PrimaryKey val id: String,
    val name: String?,
)
