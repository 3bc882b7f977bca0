/*
 * Transforms the data inside each Outcome but keeps its kind; failures pass their error on
 * unchanged, and null progress data stays null without calling transform.
 */
package de.tortanix.data

import kotlinx.coroutines.flow.FlowCollector

internal class MapDataCollector<T, R>(
    private val collector: FlowCollector<Outcome<R, Error>>,
    private val transform: (T) -> R,
) : FlowCollector<Outcome<T, Error>> {

    override suspend fun emit(value: Outcome<T, Error>) {
        collector.emit(
            when (value) {
                is Outcome.Success -> Outcome.Success(transform(value.data))
                is Outcome.Failure -> Outcome.failure(value.error)
                is Outcome.Progress -> Outcome.progress(value.data?.let(transform))
            }
        )
    }
}
