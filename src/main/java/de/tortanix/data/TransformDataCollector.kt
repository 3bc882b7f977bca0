package de.tortanix.data

import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that unwraps Outcome values for a downstream collector: Success data goes to the
 * transform lambda, which runs on the downstream collector, Failure is re-emitted with the same
 * error, and Progress is re-emitted with null data. Both casts are unchecked, so mismatched types
 * fail only later.
 */
internal class TransformDataCollector<T : Any?, E : Any?>(
    private val collector: FlowCollector<Outcome<T & Any, E & Any>>,
    private val transform: suspend FlowCollector<Outcome<T & Any, E & Any>>.(value: T & Any) -> Unit,
) : FlowCollector<Outcome<*, *>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Outcome<*, *>) {
        when (value) {
            is Outcome.Success -> collector.transform(value.data as (T & Any))
            is Outcome.Failure -> collector.emit(Outcome.Failure(value.error as (E & Any)))
            is Outcome.Progress -> collector.emit(Outcome.Progress(null))
        }
    }
}
