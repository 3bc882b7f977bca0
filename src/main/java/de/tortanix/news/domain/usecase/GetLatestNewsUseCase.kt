/*
 * Exposes the repository's latest-news flow for a plain Request, returning it without
 * transformation.
 */
package de.tortanix.news.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Request
import de.tortanix.news.domain.model.News
import de.tortanix.news.domain.repository.NewsRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

class GetLatestNewsUseCase @Inject constructor(private val newsRepository: NewsRepository) :
    ObservableOutcomeFlowUseCase<Request, News>() {

    /**
     * The return type is inferred from getLatestNews, so it follows whatever the repository
     * declares.
     */
    override suspend fun doWork(params: Request) =
        newsRepository.getLatestNews(params)
}
