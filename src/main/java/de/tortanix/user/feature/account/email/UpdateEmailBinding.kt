/*
 * Wires the update-email form to actions and draws the state into it: two text fields, the submit
 * button and the toolbar progress.
 */
package de.tortanix.user.feature.account.email

import androidx.core.widget.addTextChangedListener
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.user.feature.R
import de.tortanix.user.feature.databinding.ContentUpdateEmailBinding

internal fun ContentUpdateEmailBinding.setup(onEvent: (UpdateEmailContract.Action) -> Unit) {
    // Each text change sends the full current text, so the view model replaces the field value
    // rather than applying a delta.
    tilEmail.editText?.addTextChangedListener { onEvent(UpdateEmailContract.Action.EmailChanged(it.toString())) }
    tilConfirmEmail.editText?.addTextChangedListener { onEvent(UpdateEmailContract.Action.ConfirmEmailChanged(it.toString())) }
    buttonSubmit.setOnClickListener { onEvent(UpdateEmailContract.Action.Submit) }
}

internal fun ContentUpdateEmailBinding.setState(state: UpdateEmailContract.State) {
    appbar.setTitle(R.string.update_email.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
    // The button is disabled while the account loads or the update runs, so a second submit cannot
    // be sent during a request.
    buttonSubmit.isEnabled = !state.isLoading
    state.form.let { form ->
        tilEmail.update(form.email)
        tilConfirmEmail.update(form.confirmEmail)
    }
}
