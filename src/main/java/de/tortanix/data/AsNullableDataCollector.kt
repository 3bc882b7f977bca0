/*
 * Unwraps each Outcome to its data and forwards it, passing null on instead of skipping it.
 */
package de.tortanix.data

import kotlinx.coroutines.flow.FlowCollector

internal class AsNullableDataCollector<T>(
    private val collector: FlowCollector<T?>,
) : FlowCollector<Outcome<T, Error>> {

    override suspend fun emit(value: Outcome<T, Error>) {
        collector.emit(value.data)
    }
}
