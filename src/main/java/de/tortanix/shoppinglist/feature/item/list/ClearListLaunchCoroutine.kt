/*
 * Clears the list by passing an empty list to the model's update use case and draining the
 * returned flow, forwarding each Failure outcome to emitError.
 */
package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.data.Outcome
import de.tortanix.log.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

private suspend fun CoroutineScope.clearListLaunchCoroutine(sender: Any?, model: ItemListViewModel) {
    try {
        model.update
            .invoke(emptyList())
            .onEach {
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
