/*
 * Passes the data of each outcome in a flow on to this collector as a list of items, skipping
 * outcomes whose data is null.
 */
package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.shoppinglist.domain.model.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Item>>.collectOutcomeData(flow: Flow<Outcome<Any?, Error>>) {
    flow.collect(
        OutcomeDataCollector(this)
    )
}
