/*
 * Unwraps each Outcome to its data, skipping any outcome whose data is null.
 */
package de.tortanix.data

import kotlinx.coroutines.flow.FlowCollector

internal class AsDataCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<Outcome<T, Error>> {

    override suspend fun emit(value: Outcome<T, Error>) {
        value.data?.let { collector.emit(it) }
    }
}
