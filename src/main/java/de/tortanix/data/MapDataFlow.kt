package de.tortanix.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapDataFlow<T, R>(
    private val source: Flow<Outcome<T>>,
    private val transform: (T) -> R,
) : Flow<Outcome<R>> {

    /**
     * Each collect re-collects source, applying transform to every emitted outcome.
     */
    override suspend fun collect(collector: FlowCollector<Outcome<R>>) {
        source.collect(MapDataCollector(collector, transform))
    }
}
