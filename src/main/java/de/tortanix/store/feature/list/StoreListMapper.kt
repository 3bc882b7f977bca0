/*
 * Turns the store list state into a filter-and-sort function that goes along with load requests,
 * and maps loaded stores into rows and the matching empty view.
 */
package de.tortanix.store.feature.list

import de.tortanix.data.filter.hasMatchIn
import de.tortanix.merchant.domain.model.Store
import de.tortanix.ui.text.toUiText
import de.tortanix.util.isNotNullOrEmpty
import de.tortanix.whitelabel.feature.util.AddressUtils

/**
 * The search keeps the stores whose name, street or city holds the query, then the chosen order
 * applies.
 */
internal val StoreListContract.State.listModifier: (List<Store>) -> List<Store>
    get() {
        val sort = Sorting.getModifier(sortingOrder)
        // A null or empty query skips filtering, and the sort alone is returned.
        val query = searchQuery?.takeIf { it.isNotEmpty() } ?: return sort
        return { list -> sort(list.filter { query.hasMatchIn(it.name, it.address?.street, it.address?.city) }) }
    }

internal fun StoreListContract.State.update(stores: List<Store>, isLoading: Boolean) = copy(
    items = stores.map { it.toItem() },
    emptyViewState = when {
        // Loading wins over search, so during a load the loading text shows even with a query;
        // after it, a query gives the search text for an empty result.
        isLoading -> StoreListContract.EmptyViewState.Loading
        searchQuery.isNotNullOrEmpty() -> StoreListContract.EmptyViewState.Search
        else -> StoreListContract.EmptyViewState.Default
    },
    isLoading = isLoading,
)

private fun Store.toItem() = StoreListContract.Item(
    id = id,
    name = name.toUiText(),
    address = address?.let { with(AddressUtils) { it.asSimpleAddressText() } }?.toUiText(),
    distance = distance?.let { with(AddressUtils) { it.toDistanceUiText() } },
)
