package de.tortanix.news.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.news.domain.model.News

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] used for wrapping another collector, applying the request's filter
 * to the values passed to that collector.
 *
 * Useful when processing request results in which an [Outcome.Success] emits a list of items.
 */
internal class FilteredNewsCollector(
    private val collector: FlowCollector<Outcome<List<News>, Error>>,
    private val params: FilterRequest<*, News>
) : FlowCollector<Outcome<List<News>, Error>> {

    /**
     * Success data is always filtered. Failures pass their error through untouched, and progress
     * with null data stays null without calling the filter.
     */
    override suspend fun emit(value: Outcome<List<News>, Error>) {
        collector.emit(
            when (value) {
                is Outcome.Success -> Outcome.Success(
                    value.data.let(params.filterBy)
                )
                is Outcome.Failure -> Outcome.failure(value.error)
                is Outcome.Progress -> Outcome.progress(
                    value.data?.let(params.filterBy)
                )
            }
        )
    }
}
