/*
 * Connects the reset-password layout to the contract; the security answer field gets no listener
 * here, because its value comes in from the question dialog.
 */
package de.tortanix.user.feature.account.password

import androidx.core.widget.addTextChangedListener
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.user.feature.R
import de.tortanix.user.feature.databinding.ContentResetPasswordBinding

internal fun ContentResetPasswordBinding.setup(onEvent: (ResetPasswordContract.Action) -> Unit) {
    tilEmail.editText?.addTextChangedListener { onEvent(ResetPasswordContract.Action.EmailChanged(it.toString())) }
    buttonSubmit.setOnClickListener { onEvent(ResetPasswordContract.Action.Submit) }
}

internal fun ContentResetPasswordBinding.setState(state: ResetPasswordContract.State) {
    appbar.setTitle(R.string.reset_password.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
    buttonSubmit.isEnabled = !state.isLoading
    // With a null form no field is redrawn.
    state.form?.let { form ->
        tilEmail.update(form.email)
        tilSecurityAnswer.update(form.securityAnswer)
    }
    // This is set outside the let, so a null form or a missing question clears the helper text.
    tilSecurityAnswer.helperText = state.form?.securityQuestion
}
