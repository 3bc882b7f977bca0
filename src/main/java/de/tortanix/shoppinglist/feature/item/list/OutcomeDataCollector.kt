/*
 * Adapts a collector of untyped values: each value is cast to an outcome, and its data, when not
 * null, is passed on as T without a checked cast.
 */
package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.getData
import kotlinx.coroutines.flow.FlowCollector

internal class OutcomeDataCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        (value as Outcome<Any?, Error>).getData()?.let {
            collector.emit(it as T)
        }
    }
}
