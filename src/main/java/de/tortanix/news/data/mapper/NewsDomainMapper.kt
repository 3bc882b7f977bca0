/*
 * Turns domain news into database rows: one news entity per item and one store link per store id.
 */
package de.tortanix.news.data.mapper

import de.tortanix.data.db.util.TypeConverter
import de.tortanix.news.data.db.entity.NewsEntity
import de.tortanix.news.data.db.entity.StoreHasNewsEntity
import de.tortanix.news.domain.model.News

object NewsDomainMapper {

    fun mapToEntityList(news: List<News>): List<NewsEntity> = news.map { mapToEntity(it) }

    /**
     * The non-null assertions make a null from the date converter throw here instead of writing
     * null into the date columns.
     */
    fun mapToEntity(news: News) = NewsEntity(
        id = news.id,
        title = news.title,
        subtitle = news.subtitle,
        description = news.description,
        url = news.url,
        imageUrl = news.imageUrl,
        merchantId = news.merchantId,
        regions = TypeConverter.fromStringList(news.regions),
        releaseDate = TypeConverter.fromLocalDateTime(news.date)!!,
        expirationDate = TypeConverter.fromLocalDate(news.expirationDate)!!,
    )

    /**
     * Example: an item with store ids a and b gives two link rows, and an item with no stores
     * gives none.
     */
    fun mapToStoreHasNewsEntityList(news: List<News>): List<StoreHasNewsEntity> =
        news.flatMap { item -> item.storeIds.map { StoreHasNewsEntity(storeId = it, newsId = item.id) } }
}
