/*
 * Links one store to one news item; the two ids together form the key, so each pair is stored
 * once.
 */
package de.tortanix.news.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "store_has_news", primaryKeys = ["store_id", "news_id"])
data class StoreHasNewsEntity(
    @ColumnInfo(name = "store_id") val storeId: String,
    @ColumnInfo(name = "news_id") val newsId: String,
)
