package de.tortanix.data

import kotlinx.coroutines.flow.FlowCollector

internal class AsNullableDataCollector<T>(
    private val collector: FlowCollector<T?>,
) : FlowCollector<Outcome<T>> {

    override suspend fun emit(value: Outcome<T>) {
        // Every outcome is forwarded, so null data still reaches the collector.
        collector.emit(value.data)
    }
}
