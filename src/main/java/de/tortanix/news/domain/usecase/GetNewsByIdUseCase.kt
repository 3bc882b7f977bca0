/*
 * Looks up a single News item by id by delegating to the repository and handing back its outcome
 * flow unchanged.
 */
package de.tortanix.news.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.news.domain.model.News
import de.tortanix.news.domain.repository.NewsRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetNewsByIdUseCase @Inject constructor(private val newsRepository: NewsRepository) :
    ObservableOutcomeFlowUseCase<RequestById, News>() {

    override suspend fun doWork(params: RequestById): Flow<Outcome<News, Error>> {
        // No filtering or mapping happens here, unlike the list use case that wraps its flow.
        return newsRepository.getById(params)
    }
}
