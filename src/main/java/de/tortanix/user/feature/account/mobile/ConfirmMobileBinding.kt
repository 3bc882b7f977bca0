/*
 * Connects the confirm-code layout to the contract: setup turns typing and taps into actions, and
 * setState redraws the views from each state.
 */
package de.tortanix.user.feature.account.mobile

import androidx.core.widget.addTextChangedListener
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.user.feature.R
import de.tortanix.user.feature.databinding.ContentConfirmMobileBinding

internal fun ContentConfirmMobileBinding.setup(onEvent: (ConfirmMobileContract.Action) -> Unit) {
    // Each change sends the field's full current text, not just the edit.
    tilCode.editText?.addTextChangedListener { onEvent(ConfirmMobileContract.Action.CodeChanged(it.toString())) }
    buttonSubmit.setOnClickListener { onEvent(ConfirmMobileContract.Action.Submit) }
}

internal fun ContentConfirmMobileBinding.setState(state: ConfirmMobileContract.State) {
    appbar.setTitle(R.string.confirm_mobile.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
    // Submit stays disabled while the confirm call runs, so no second request can be tapped off.
    buttonSubmit.isEnabled = !state.isLoading
    state.form.let { form ->
        tilCode.update(form.code)
    }
}
