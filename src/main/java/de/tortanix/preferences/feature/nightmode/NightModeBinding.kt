/*
 * Wires the night-mode dialog. Cancelling it sends Cancel, the content gets a vertical list backed
 * by NightModeAdapter, and each state pushes its items into that adapter. The content's setup must
 * run before setState, which finds the adapter by casting recyclerView.adapter.
 */
package de.tortanix.preferences.feature.nightmode

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.app.components.dialog.recyclerView
import de.tortanix.app.components.dialog.withRecyclerView
import de.tortanix.app.databinding.ContentAlertDialogBinding
import de.tortanix.preferences.feature.nightmode.NightModeContract.Action
import de.tortanix.preferences.feature.nightmode.NightModeContract.State

internal fun AlertDialog.setup(onEvent: (Action) -> Unit) {
    setOnCancelListener { onEvent(Action.Cancel) }
}

internal fun ContentAlertDialogBinding.setup(onEvent: (Action) -> Unit) {
    withRecyclerView {
        layoutManager = LinearLayoutManager(context)
        adapter = NightModeAdapter(onEvent)
    }
}

internal fun ContentAlertDialogBinding.setState(state: State) {
    // Without setup the cast yields null and the state is dropped. After an update whose list is
    // non-empty, the list jumps back to the top.
    adapter?.update(items = state.items) {
        if (it.isNotEmpty()) recyclerView.scrollToPosition(0)
    }
}

private val ContentAlertDialogBinding.adapter
    get() = recyclerView.adapter as? NightModeAdapter
