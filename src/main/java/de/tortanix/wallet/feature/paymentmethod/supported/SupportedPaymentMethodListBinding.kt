/*
 * Wires the supported-method picker dialog: setup attaches the cancel callback and a vertical list
 * with the adapter, and setState then pushes the title, loading flag and rows into it. setup on
 * the binding must run before setState, or the adapter lookup finds nothing and the rows are not
 * shown.
 */
package de.tortanix.wallet.feature.paymentmethod.supported

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.app.components.dialog.recyclerView
import de.tortanix.app.components.dialog.setLoading
import de.tortanix.app.components.dialog.setTitle
import de.tortanix.app.components.dialog.withRecyclerView
import de.tortanix.app.databinding.ContentAlertDialogBinding
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListContract.Action
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListContract.Action.Cancel
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListContract.State

internal fun AlertDialog.setup(
    onEvent: (Action) -> Unit
) {
    setOnCancelListener { onEvent(Cancel) }
}

internal fun ContentAlertDialogBinding.setup(
    onEvent: (Action) -> Unit
) {
    withRecyclerView {
        layoutManager = LinearLayoutManager(context)
        adapter = SupportedPaymentMethodAdapter(onEvent)
    }
}

internal fun ContentAlertDialogBinding.setState(
    state: State
) {
    setTitle(state.title)
    setLoading(state.isLoading)
    // After the new rows are applied, the list jumps back to the first row; this is skipped when
    // there are none.
    getAdapter()?.update(state.items) {
        if (it.isNotEmpty()) {
            recyclerView.scrollToPosition(0)
        }
    }
}

private fun ContentAlertDialogBinding.getAdapter(): SupportedPaymentMethodAdapter? =
    recyclerView.adapter as? SupportedPaymentMethodAdapter
