/*
 * Wraps a source Flow of item-list outcomes so that whoever collects it sees lists already
 * filtered by params, through a FilteredItemsCollector.
 */
package de.tortanix.shoppinglist.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.shoppinglist.domain.model.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredItemsFlow(
    private val sourceFlow: Flow<Outcome<List<Item>, Error>>,
    private val params: FilterRequest<*, Item>
) : Flow<Outcome<List<Item>, Error>> {
    override suspend fun collect(collector: FlowCollector<Outcome<List<Item>, Error>>) {
        // Each call to collect collects sourceFlow once more, through a fresh wrapper around that
        // caller's collector.
        sourceFlow.collect(FilteredItemsCollector(collector, params))
    }
}
