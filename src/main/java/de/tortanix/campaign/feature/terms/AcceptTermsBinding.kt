/*
 * Wires and draws the terms dialog. Cancelling the dialog and pressing the negative button both
 * send Cancel, and the positive button sends Accept. setState fills in the title and the terms and
 * labels the two buttons participate and cancel.
 */
package de.tortanix.campaign.feature.terms

import androidx.appcompat.app.AlertDialog
import de.tortanix.app.components.dialog.getNegativeButton
import de.tortanix.app.components.dialog.setMessage
import de.tortanix.app.components.dialog.setTitle
import de.tortanix.app.components.dialog.withNegativeButton
import de.tortanix.app.components.dialog.withPositiveButton
import de.tortanix.app.databinding.ContentAlertDialogBinding
import de.tortanix.campaign.feature.R
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText

internal fun AlertDialog.setup(onEvent: (AcceptTermsContract.Action) -> Unit) {
    // Covers the dialog being cancelled by back press or by a touch outside, which the negative
    // button's listener does not catch.
    setOnCancelListener { onEvent(AcceptTermsContract.Action.Cancel) }
}

internal fun ContentAlertDialogBinding.setup(onEvent: (AcceptTermsContract.Action) -> Unit) {
    withPositiveButton { setOnClickListener { onEvent(AcceptTermsContract.Action.Accept) } }
    getNegativeButton().setOnClickListener { onEvent(AcceptTermsContract.Action.Cancel) }
}

internal fun ContentAlertDialogBinding.setState(state: AcceptTermsContract.State) {
    setTitle(state.title)
    setMessage(state.terms)
    // The labels are fixed strings, independent of the state.
    withPositiveButton { showWithText(R.string.action_participate.toUiText()) }
    withNegativeButton { showWithText(R.string.action_cancel.toUiText()) }
}
