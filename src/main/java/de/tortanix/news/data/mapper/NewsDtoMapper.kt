/*
 * Maps API news objects to domain news, field by field.
 */
package de.tortanix.news.data.mapper

import de.tortanix.news.data.api.dto.NewsDto
import de.tortanix.news.domain.model.News

object NewsDtoMapper {

    fun mapToNewsList(dtos: List<NewsDto>): List<News> = dtos.map { mapToNews(it) }

    /**
     * Missing regions or stores become empty lists, so News never holds a null list, and only the
     * store ids are kept.
     */
    fun mapToNews(dto: NewsDto) = News(
        id = dto.id,
        title = dto.title,
        subtitle = dto.subtitle,
        description = dto.description,
        url = dto.url,
        imageUrl = dto.imageUrl,
        merchantId = dto.merchantId,
        regions = dto.regions.orEmpty(),
        storeIds = dto.stores.orEmpty().map { it.id },
        date = dto.releaseDate,
        expirationDate = dto.expirationDate,
    )
}
