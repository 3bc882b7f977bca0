/*
 * Binds the rename screen. Every edit of the name field becomes NameChanged and the button becomes
 * Submit, while setState shows the title, the progress and the form's name field.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import androidx.core.widget.addTextChangedListener
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.wallet.feature.databinding.ContentRenamePaymentMethodBinding

internal fun ContentRenamePaymentMethodBinding.setup(onEvent: (RenamePaymentMethodContract.Action) -> Unit) {
    tilName.editText?.addTextChangedListener { onEvent(RenamePaymentMethodContract.Action.NameChanged(it.toString())) }
    buttonSubmit.setOnClickListener { onEvent(RenamePaymentMethodContract.Action.Submit) }
}

internal fun ContentRenamePaymentMethodBinding.setState(state: RenamePaymentMethodContract.State) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading)
    // The button stays disabled while a load or update is running, so no second Submit can be
    // sent.
    buttonSubmit.isEnabled = !state.isLoading
    tilName.update(state.form?.name)
}
