/*
 * Records a news view with its id and title, and a news list event without parameters.
 */
package de.tortanix.news.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.EventType
import de.tortanix.news.domain.model.News
import javax.inject.Inject

class NewsEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onClickNews(news: News) =
        dispatch(EventType.NEWS_VIEW, EventParams(id = news.id, title = news.title))

    fun onClickViewNews() =
        dispatch(EventType.NEWS_VIEW_LIST)
}
