/*
 * Routes each Outcome to the handler for its kind and emits the Outcome that handler returns, so a
 * handler may also change the kind.
 */
package de.tortanix.data

import kotlinx.coroutines.flow.FlowCollector

internal class MapCollector<T, R>(
    private val collector: FlowCollector<Outcome<R, Error>>,
    private val onSuccess: suspend (T) -> Outcome<R, Error>,
    private val onFailure: suspend (Error) -> Outcome<R, Error>,
    private val onProgress: suspend (T?) -> Outcome<R, Error>,
) : FlowCollector<Outcome<T, Error>> {

    override suspend fun emit(value: Outcome<T, Error>) {
        // Handlers run inside emit, so a slow suspending handler holds back the upstream producer
        // until it returns.
        collector.emit(
            when (value) {
                is Outcome.Success -> onSuccess(value.data)
                is Outcome.Progress -> onProgress(value.data)
                is Outcome.Failure -> onFailure(value.error)
            }
        )
    }
}
