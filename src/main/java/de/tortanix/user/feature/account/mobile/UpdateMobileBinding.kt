/*
 * Connects the new-number layout to the contract: setup turns typing and taps into actions, and
 * setState redraws the views from each state.
 */
package de.tortanix.user.feature.account.mobile

import androidx.core.widget.addTextChangedListener
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.user.feature.R
import de.tortanix.user.feature.databinding.ContentUpdateMobileBinding

internal fun ContentUpdateMobileBinding.setup(onEvent: (UpdateMobileContract.Action) -> Unit) {
    // Each change sends the field's full current text, not just the edit.
    tilMobileNumber.editText?.addTextChangedListener { onEvent(UpdateMobileContract.Action.MobileNumberChanged(it.toString())) }
    buttonSubmit.setOnClickListener { onEvent(UpdateMobileContract.Action.Submit) }
}

internal fun ContentUpdateMobileBinding.setState(state: UpdateMobileContract.State) {
    appbar.setTitle(R.string.update_mobile.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
    // Submit stays disabled while the account loads or the update runs, so no second request can
    // be tapped off.
    buttonSubmit.isEnabled = !state.isLoading
    state.form.let { form ->
        tilMobileNumber.update(form.mobileNumber)
    }
}
