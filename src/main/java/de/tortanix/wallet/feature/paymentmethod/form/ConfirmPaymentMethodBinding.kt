/*
 * Binds the shared confirmation dialog. The dialog's cancel and the two buttons become Cancel or
 * Confirm actions, and setState fills the title, message, loading indicator and button labels from
 * the state.
 */
package de.tortanix.wallet.feature.paymentmethod.form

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
import de.tortanix.wallet.feature.paymentmethod.form.ConfirmPaymentMethodContract.Action
import de.tortanix.wallet.feature.paymentmethod.form.ConfirmPaymentMethodContract.State

/**
 * Covers a cancel that does not go through the buttons, sending the same Cancel as the negative
 * button.
 */
internal fun AlertDialog.setup(onEvent: (Action) -> Unit) {
    setOnCancelListener { onEvent(Action.Cancel) }
}

/**
 * Neither button closes the dialog here; closing is left to the Finish effect handled by the
 * fragment.
 */
internal fun ContentAlertDialogBinding.setup(onEvent: (Action) -> Unit) {
    positiveButton.setOnClickListener { onEvent(Action.Confirm) }
    negativeButton.setOnClickListener { onEvent(Action.Cancel) }
}

/** Both buttons are hidden while loading, so the action cannot be sent twice. */
internal fun ContentAlertDialogBinding.setState(state: State) {
    // The title and message are set from the state before the buttons are updated.
    setTitle(state.title)
    setMessage(state.message)
    setLoading(state.isLoading)
    withPositiveButton {
        showWithText(state.positiveButton)
        setVisible(!state.isLoading)
    }
    withNegativeButton {
        showWithText(state.negativeButton)
        setVisible(!state.isLoading)
    }
}
