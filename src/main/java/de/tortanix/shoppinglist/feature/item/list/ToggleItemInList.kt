package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.data.Outcome
import de.tortanix.log.log
import de.tortanix.shoppinglist.domain.model.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Toggle the checked state of [item]. Failures are emitted as errors; anything thrown is
 * logged against [sender] or, without one, this scope.
 */
internal suspend fun CoroutineScope.toggleItemInList(
    viewModel: ItemListViewModel,
    sender: Any?,
    item: Item
) {
    try {
        // Successful outcomes are ignored; collect() keeps this call suspended until the flow
        // completes.
        viewModel.toggle(item)
            .onEach { if (it is Outcome.Failure) viewModel.emitError(it.error) }
            .collect()
    } catch (t: Throwable) {
        // Errors from the flow or from emitError are logged here instead of reaching the caller.
        log(t, sender ?: this)
    }
}
