/*
 * Connects the set-password layout to the contract: both password fields send their text on each
 * change, Submit sends a tap, and setState redraws the views from each state.
 */
package de.tortanix.user.feature.account.password

import androidx.core.widget.addTextChangedListener
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.user.feature.R
import de.tortanix.user.feature.databinding.ContentSetPasswordBinding

internal fun ContentSetPasswordBinding.setup(onEvent: (SetPasswordContract.Action) -> Unit) {
    tilPassword.editText?.addTextChangedListener { onEvent(SetPasswordContract.Action.PasswordChanged(it.toString())) }
    tilConfirmPassword.editText?.addTextChangedListener { onEvent(SetPasswordContract.Action.ConfirmPasswordChanged(it.toString())) }
    buttonSubmit.setOnClickListener { onEvent(SetPasswordContract.Action.Submit) }
}

internal fun ContentSetPasswordBinding.setState(state: SetPasswordContract.State) {
    // The title reuses the reset_password string.
    appbar.setTitle(R.string.reset_password.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
    buttonSubmit.isEnabled = !state.isLoading
    // The form stays null until the settings have loaded, so until then the fields are not
    // redrawn.
    state.form?.let { form ->
        tilPassword.update(form.password)
        tilConfirmPassword.update(form.confirmPassword)
    }
}
