/*
 * Pairs a news row with every store link whose news_id matches its id.
 */
package de.tortanix.news.data.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class NewsResult(
    @Embedded val news: NewsEntity,
    @Relation(parentColumn = "id", entityColumn = "news_id")
    val stores: List<StoreHasNewsEntity>,
)
