/*
 * Join table of stores and categories, where each pair is stored once.
 */
package de.tortanix.merchant.data.db.entity

import androidx.room.Entity

@Entity(primaryKeys = ["storeId", "categoryId"])
data class StoreHasCategoryEntity(
    val storeId: String,
    val categoryId: String,
)
