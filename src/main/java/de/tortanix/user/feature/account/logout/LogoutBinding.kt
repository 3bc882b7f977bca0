/*
 * Wires the logout confirmation dialog to LogoutContract. The two setup extensions turn the
 * positive button into a Logout action, and both the negative button and dialog cancellation into
 * a Cancel action, all through one onEvent callback. The two setState extensions render a State
 * onto the content binding and onto the AlertDialog itself. While isLoading is true, both buttons
 * are hidden and disabled and the dialog cannot be cancelled, so no second action can be sent
 * during a pending logout.
 */
package de.tortanix.user.feature.account.logout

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
import de.tortanix.ui.view.setVisible

internal fun AlertDialog.setup(onEvent: (LogoutContract.Action) -> Unit) {
    setOnCancelListener {
        onEvent(LogoutContract.Action.Cancel)
    }
}

internal fun ContentAlertDialogBinding.setup(onEvent: (LogoutContract.Action) -> Unit) {
    positiveButton.setOnClickListener {
        onEvent(LogoutContract.Action.Logout)
    }
    negativeButton.setOnClickListener {
        onEvent(LogoutContract.Action.Cancel)
    }
}

internal fun ContentAlertDialogBinding.setState(state: LogoutContract.State) {
    setTitle(state.title)
    setMessage(state.message)
    setLoading(state.isLoading)

    withPositiveButton {
        showWithText(state.positiveButton)
        setVisible(!state.isLoading)
        isEnabled = !state.isLoading
    }
    withNegativeButton {
        showWithText(state.negativeButton)
        setVisible(!state.isLoading)
        isEnabled = !state.isLoading
    }
}

internal fun AlertDialog.setState(state: LogoutContract.State) {
    // Both flags follow isLoading together, which blocks back-press and outside-touch cancellation
    // while loading.
    setCanceledOnTouchOutside(!state.isLoading)
    setCancelable(!state.isLoading)
}
