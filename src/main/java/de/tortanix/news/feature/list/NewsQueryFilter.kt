package de.tortanix.news.feature.list

import de.tortanix.data.filter.hasMatchIn
import de.tortanix.news.domain.model.News

/** Keeps the news whose title, subtitle or description holds the query (ignoring case). */
internal object NewsQueryFilter {

    fun getModifier(query: String): (List<News>) -> List<News> = { list ->
        list.filter { query.hasMatchIn(it.title, it.subtitle, it.description) }
    }
}
