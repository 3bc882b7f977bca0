/*
 * Deletes one item through the model's delete use case and drains the resulting flow until it
 * completes, reporting each Failure outcome through emitError and logging anything thrown.
 */
package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.data.Outcome
import de.tortanix.log.log
import de.tortanix.shoppinglist.domain.model.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

private suspend fun CoroutineScope.deleteItemLaunchCoroutine(
    sender: Any?,
    model: ItemListViewModel,
    item: Item
) {
    try {
        model.delete
            .invoke(item)
            .onEach {
                // Only Failure outcomes need action here, so every other outcome is ignored.
                when (it) {
                    is Outcome.Failure -> model.emitError(it.error)
                    else -> Unit
                }
            }
            .collect()
    } catch (e: Throwable) {
        // Logged against the sender, or the scope when there is no sender
        e.log(sender ?: this)
    }
}
