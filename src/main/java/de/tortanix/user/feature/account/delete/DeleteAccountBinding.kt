/*
 * Wires and renders the delete confirmation dialog. Its buttons and its cancellation become view
 * model actions, and each state sets the texts and the loading look.
 */
package de.tortanix.user.feature.account.delete

import androidx.appcompat.app.AlertDialog
import de.tortanix.app.components.dialog.negativeButton
import de.tortanix.app.components.dialog.positiveButton
import de.tortanix.app.components.dialog.setLoading
import de.tortanix.app.components.dialog.setMessage
import de.tortanix.app.components.dialog.setTitle
import de.tortanix.app.components.dialog.withNegativeButton
import de.tortanix.app.components.dialog.withPositiveButton
import de.tortanix.app.databinding.ContentAlertDialogBinding
import de.tortanix.ui.text.showWithText

internal fun AlertDialog.setup(onEvent: (DeleteAccountContract.Action) -> Unit) {
    // Dismissing the dialog with back or an outside tap counts as Cancel, so it is logged and
    // finished like the cancel button.
    setOnCancelListener { onEvent(DeleteAccountContract.Action.Cancel) }
}

internal fun ContentAlertDialogBinding.setup(onEvent: (DeleteAccountContract.Action) -> Unit) {
    positiveButton.setOnClickListener { onEvent(DeleteAccountContract.Action.Delete) }
    negativeButton.setOnClickListener { onEvent(DeleteAccountContract.Action.Cancel) }
}

internal fun ContentAlertDialogBinding.setState(state: DeleteAccountContract.State) {
    setTitle(state.title)
    setMessage(state.message)
    setLoading(state.isLoading)
    withPositiveButton {
        showWithText(state.positiveButton)
        // Both buttons stay disabled while a request runs, so a second Delete can't start a
        // parallel request.
        isEnabled = !state.isLoading
    }
    withNegativeButton {
        showWithText(state.negativeButton)
        isEnabled = !state.isLoading
    }
}
