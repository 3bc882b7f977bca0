/*
 * Casts each emitted value to the item list state and passes on its search query, including null.
 */
package de.tortanix.shoppinglist.feature.item.list

import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit((value as ItemListContract.State).searchQuery)
    }
}
