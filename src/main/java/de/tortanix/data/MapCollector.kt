package de.tortanix.data

import kotlinx.coroutines.flow.FlowCollector

internal class MapCollector<T, R>(
    private val collector: FlowCollector<Outcome<R>>,
    private val onSuccess: suspend (T) -> Outcome<R>,
    private val onFailure: suspend (Exception?) -> Outcome<R>,
    private val onProgress: suspend (T?) -> Outcome<R>,
) : FlowCollector<Outcome<T>> {

    /**
     * Each upstream outcome yields exactly one downstream outcome; failures hand only their error
     * onward.
     */
    override suspend fun emit(value: Outcome<T>) {
        collector.emit(
            when (value) {
                is Outcome.Success -> onSuccess(value.data)
                is Outcome.Progress -> onProgress(value.data)
                is Outcome.Failure -> onFailure(value.error)
            }
        )
    }
}
