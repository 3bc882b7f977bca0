/*
 * Wires the sorting-order dialog to its view model. One setup reports cancellation as
 * Action.Cancel, the other installs a vertical list with a SortingOrderAdapter, and setState
 * pushes new items into it. The binding's setup must run before setState, because setState finds
 * the adapter by safe cast and does nothing without one.
 */
package de.tortanix.preferences.feature.sorting

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import de.tortanix.app.components.dialog.recyclerView
import de.tortanix.app.components.dialog.withRecyclerView
import de.tortanix.app.databinding.ContentAlertDialogBinding
import de.tortanix.preferences.feature.sorting.SortingOrderContract.Action
import de.tortanix.preferences.feature.sorting.SortingOrderContract.State

internal fun AlertDialog.setup(onEvent: (Action) -> Unit) {
    setOnCancelListener {
        onEvent(Action.Cancel)
    }
}

internal fun ContentAlertDialogBinding.setup(onEvent: (Action) -> Unit) {
    withRecyclerView {
        layoutManager = LinearLayoutManager(context)
        adapter = SortingOrderAdapter(onEvent)
    }
}

fun ContentAlertDialogBinding.setState(state: State) {
    adapter?.update(state.items) {
        if (it.isNotEmpty()) {
            recyclerView.scrollToPosition(0)
        }
    }
}

private val ContentAlertDialogBinding.adapter
    get() = recyclerView.adapter as? SortingOrderAdapter
