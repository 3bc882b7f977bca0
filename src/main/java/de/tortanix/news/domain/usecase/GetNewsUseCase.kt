/*
 * Fetches a news list from the repository and applies the request's filterBy to each outcome's
 * data. The returned Flow wraps the repository flow and routes every emission through
 * FilteredNewsCollector, so filtering runs whenever the result is collected.
 */
package de.tortanix.news.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.news.domain.model.News
import de.tortanix.news.domain.repository.NewsRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetNewsUseCase @Inject constructor(private val newsRepository: NewsRepository) :
    ObservableOutcomeFlowUseCase<FilterRequest<*, News>, List<News>>() {

    override suspend fun doWork(params: FilterRequest<*, News>): Flow<Outcome<List<News>, Error>> {
        val flow = newsRepository.getList(params)
        // Maps every emitted outcome through the request's filter
        return object : Flow<Outcome<List<News>, Error>> {
            override suspend fun collect(collector: FlowCollector<Outcome<List<News>, Error>>) {
                // Failures keep their error unchanged, and Progress is filtered only when it
                // carries data.
                flow.collect(FilteredNewsCollector(collector, params))
            }
        }
    }
}
