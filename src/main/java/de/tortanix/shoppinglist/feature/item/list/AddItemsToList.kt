package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.data.Outcome
import de.tortanix.log.log
import de.tortanix.shoppinglist.domain.model.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Add the given items to the list. Failures are emitted as errors, a success reports the
 * added items; anything thrown is logged against [sender] or, without one, this scope.
 */
internal suspend fun CoroutineScope.addItemsToList(
    viewModel: ItemListViewModel,
    sender: Any?,
    items: List<Item>
) {
    try {
        // Each emitted outcome is handled in order; every success reports the whole requested
        // list, not what the outcome carries.
        viewModel.addItems(items)
            .onEach { if (it is Outcome.Failure) viewModel.emitError(it.error) }
            .onEach { if (it is Outcome.Success) viewModel.emitItemsAdded(items) }
            .collect()
    } catch (t: Throwable) {
        // Errors from the flow or from either emit call are logged here, not rethrown.
        log(t, sender ?: this)
    }
}
