/*
 * Wires and draws the dialog shown when the device limit is reached. Both setup functions send
 * cancel gestures, the Cancel button and row taps to onEvent as Actions. setState redraws the
 * title, message, loading indicator, Cancel button and list from a State. The binding's setup must
 * run before setState, because setState finds the adapter through the RecyclerView and leaves the
 * list untouched if there is none.
 */
package de.tortanix.user.feature.account.device.list

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.app.components.dialog.getNegativeButton
import de.tortanix.app.components.dialog.setLoading
import de.tortanix.app.components.dialog.setMessage
import de.tortanix.app.components.dialog.setTitle
import de.tortanix.app.components.dialog.withNegativeButton
import de.tortanix.app.components.dialog.withRecyclerView
import de.tortanix.app.components.dialog.getRecyclerView
import de.tortanix.app.databinding.ContentAlertDialogBinding
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.feature.R

internal fun AlertDialog.setup(
    onEvent: (DeviceListContract.Action) -> Unit,
) {
    setOnCancelListener {
        onEvent(DeviceListContract.Action.Cancel)
    }
}

internal fun ContentAlertDialogBinding.setup(
    onEvent: (DeviceListContract.Action) -> Unit,
) {
    withRecyclerView {
        layoutManager = LinearLayoutManager(context)
        adapter = DeviceAdapter(onEvent)
    }
    getNegativeButton().setOnClickListener {
        onEvent(DeviceListContract.Action.Cancel)
    }
}

internal fun ContentAlertDialogBinding.setState(state: DeviceListContract.State) {
    setTitle(R.string.device_limit_reached.toUiText())
    setMessage(R.string.hint_replace_device.toUiText())
    setLoading(state.isLoading)
    withNegativeButton {
        showWithText(R.string.action_cancel.toUiText())
        // Cancel stays disabled while loading.
        isEnabled = !state.isLoading
    }
    // While loading, the list is emptied; once the update reports a non-empty list, the view
    // scrolls back to the top.
    getAdapter()?.update(if (state.isLoading) emptyList() else state.items) {
        if (it.isNotEmpty()) {
            getRecyclerView().scrollToPosition(0)
        }
    }
}

/**
 * The safe cast gives null when no adapter is set or it is another type.
 */
private fun ContentAlertDialogBinding.getAdapter() =
    getRecyclerView().adapter as? DeviceAdapter
