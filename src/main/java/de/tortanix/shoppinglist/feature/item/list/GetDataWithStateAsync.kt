/*
 * Loads items by copying the current view state's filter into the given request and handing the
 * result to the model's getItems use case, logging any exception instead of rethrowing it.
 */
package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.data.Request
import de.tortanix.data.withFilter
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.getDataWithStateAsync(
    sender: Any?,
    mviViewModel: MviViewModel<*, *, *>,
    model: ItemListViewModel,
    request: Request
) {
    try {
        // If the current state is not an ItemListContract.State, the cast throws and no request is
        // made.
        val state = mviViewModel.state.value as ItemListContract.State
        val newRequest = request.withFilter(state.getFilter())
        model.getItems.invoke(newRequest)
    } catch (e: Throwable) {
        // Logged against the sender, or the scope when there is no sender
        e.log(sender ?: this)
    }
}
