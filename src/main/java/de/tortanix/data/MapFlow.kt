/*
 * Each collect call collects the source through a new MapCollector, so every Outcome is replaced
 * by whatever the handler for its kind returns.
 */
package de.tortanix.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapFlow<T, R>(
    private val source: Flow<Outcome<T, Error>>,
    private val onSuccess: suspend (T) -> Outcome<R, Error>,
    private val onFailure: suspend (Error) -> Outcome<R, Error>,
    private val onProgress: suspend (T?) -> Outcome<R, Error>,
) : Flow<Outcome<R, Error>> {

    override suspend fun collect(collector: FlowCollector<Outcome<R, Error>>) {
        // An exception thrown by any handler escapes from this collect call and ends the
        // collection.
        source.collect(
            MapCollector(
                collector = collector,
                onSuccess = onSuccess,
                onFailure = onFailure,
                onProgress = onProgress
            )
        )
    }
}
