/*
 * Each collect call collects the source through a new MapDataCollector, so data is transformed per
 * emission while every Outcome keeps its kind.
 */
package de.tortanix.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapDataFlow<T, R>(
    private val source: Flow<Outcome<T, Error>>,
    private val transform: (T) -> R,
) : Flow<Outcome<R, Error>> {

    override suspend fun collect(collector: FlowCollector<Outcome<R, Error>>) {
        source.collect(MapDataCollector(collector, transform))
    }
}
