/*
 * Connects the update-password layout to its contract. setup turns edits of the three inputs and
 * the submit click into actions for the callback. setState draws each State onto the views.
 */
package de.tortanix.user.feature.account.password

import androidx.core.widget.addTextChangedListener
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.user.feature.R
import de.tortanix.user.feature.databinding.ContentUpdatePasswordBinding

internal fun ContentUpdatePasswordBinding.setup(onEvent: (UpdatePasswordContract.Action) -> Unit) {
    tilOldPassword.editText?.addTextChangedListener { onEvent(UpdatePasswordContract.Action.OldPasswordChanged(it.toString())) }
    tilPassword.editText?.addTextChangedListener { onEvent(UpdatePasswordContract.Action.PasswordChanged(it.toString())) }
    tilConfirmPassword.editText?.addTextChangedListener { onEvent(UpdatePasswordContract.Action.ConfirmPasswordChanged(it.toString())) }
    buttonSubmit.setOnClickListener { onEvent(UpdatePasswordContract.Action.Submit) }
}

internal fun ContentUpdatePasswordBinding.setState(state: UpdatePasswordContract.State) {
    appbar.setTitle(R.string.update_password.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
    // Submit stays disabled while settings load or an update runs, so a second Submit cannot be
    // sent in the meantime.
    buttonSubmit.isEnabled = !state.isLoading
    // Until the settings arrive the form is null, and the inputs are left as they are.
    state.form?.let { form ->
        tilOldPassword.update(form.oldPassword)
        tilPassword.update(form.password)
        tilConfirmPassword.update(form.confirmPassword)
    }
}
