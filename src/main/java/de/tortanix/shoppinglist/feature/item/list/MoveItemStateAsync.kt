/*
 * Moves an item between two positions of the current list and reports each failed outcome of the
 * move through the view model. The state is read from model and cast to the item list state. Any
 * error thrown on the way, including a failed cast, is logged and not rethrown.
 */
package de.tortanix.shoppinglist.feature.item.list

import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import de.tortanix.data.Outcome

internal suspend fun CoroutineScope.moveItemStateAsync(sender: Any?, model: MviViewModel<*, *, *>, viewModel: ItemListViewModel, from: Int, to: Int) {
    try {
        val state: ItemListContract.State = model.state.value as ItemListContract.State
        viewModel.move(
            state.items.asMovement(from, to)
        )
            .onEach {
                if (it is Outcome.Failure) {
                    viewModel.emitError(it.error)
                }
            }
            .collect()
    } catch (e: Throwable) {
        // Errors are logged against the sender, or the scope if there is none
        e.log(sender ?: this)
    }
}
