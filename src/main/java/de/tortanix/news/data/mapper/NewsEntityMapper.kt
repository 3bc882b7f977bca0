/*
 * Rebuilds domain news from stored rows and their store links.
 */
package de.tortanix.news.data.mapper

import de.tortanix.data.db.util.TypeConverter
import de.tortanix.news.data.db.entity.NewsResult
import de.tortanix.news.domain.model.News

object NewsEntityMapper {

    /**
     * Null when nothing is stored, so the local source reports NotFound and the remote one is asked.
     */
    fun mapToNewsList(rows: List<NewsResult>): List<News>? =
        rows.mapNotNull { mapToNews(it) }.takeIf { it.isNotEmpty() }

    /**
     * A row whose release or expiration text cannot be parsed is dropped instead of failing the
     * whole list; if every row is dropped, mapToNewsList returns null, just as when nothing is
     * stored.
     */
    fun mapToNews(row: NewsResult): News? {
        val date = TypeConverter.toLocalDateTime(row.news.releaseDate) ?: return null
        val expirationDate = TypeConverter.toLocalDate(row.news.expirationDate) ?: return null
        return News(
            id = row.news.id,
            title = row.news.title,
            subtitle = row.news.subtitle,
            description = row.news.description,
            url = row.news.url,
            imageUrl = row.news.imageUrl,
            merchantId = row.news.merchantId,
            regions = TypeConverter.toStringList(row.news.regions).orEmpty(),
            storeIds = row.stores.map { it.storeId },
            date = date,
            expirationDate = expirationDate,
        )
    }
}
