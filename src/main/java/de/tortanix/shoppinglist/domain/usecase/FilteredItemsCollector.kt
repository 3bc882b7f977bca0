/*
 * Passes each item-list Outcome on to a wrapped FlowCollector after narrowing its list with
 * params.filterBy. FilteredItemsFlow creates one of these for every collection of its source.
 */
package de.tortanix.shoppinglist.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.shoppinglist.domain.model.Item
import kotlinx.coroutines.flow.FlowCollector

class FilteredItemsCollector(
    private val collector: FlowCollector<Outcome<List<Item>, Error>>,
    private val params: FilterRequest<*, Item>
) : FlowCollector<Outcome<List<Item>, Error>> {
    override suspend fun emit(value: Outcome<List<Item>, Error>) {
        // A Failure is rebuilt with the same error and is never filtered. A Progress whose data is
        // null stays null, so filterBy only ever receives a non-null list.
        collector.emit(
            when (value) {
                is Outcome.Success -> Outcome.Success(params.filterBy(value.data))
                is Outcome.Failure -> Outcome.Failure(value.error)
                is Outcome.Progress -> Outcome.Progress(value.data?.let { params.filterBy(it) })
            }
        )
    }
}
