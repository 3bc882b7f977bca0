/*
 * Binds the login screen's views to LoginContract. setup wires text edits and button clicks into
 * Action events once, and setState redraws the toolbar, the loading indicator and the form from
 * each State it is given. While loading, every input and button is disabled. A null form hides the
 * form container and skips the field updates.
 */
package de.tortanix.user.feature.account.login

import android.view.inputmethod.EditorInfo
import androidx.core.widget.addTextChangedListener
import de.tortanix.ui.text.setOnEditorActionClickView
import de.tortanix.ui.text.update
import de.tortanix.ui.text.updateText
import de.tortanix.ui.toolbar.ToolbarOwner
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setVisible
import de.tortanix.user.feature.databinding.ContentLoginBinding

internal fun ContentLoginBinding.setup(onEvent: (LoginContract.Action) -> Unit, onSubmit: () -> Unit) {
    // Each edit sends the field's whole current text rather than just the change, so the receiver
    // can replace the stored email directly.
    tilEmail.editText?.addTextChangedListener(afterTextChanged = { text ->
        onEvent.invoke(LoginContract.Action.EmailChanged(text.toString()))
    })
    tilPassword.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
    tilPassword.setOnEditorActionClickView(buttonSubmit)
    tilPassword.editText?.addTextChangedListener(afterTextChanged = { text ->
        onEvent.invoke(LoginContract.Action.PasswordChanged(text.toString()))
    })
    buttonSubmit.setOnClickListener { onEvent.invoke(LoginContract.Action.Submit).also { onSubmit.invoke() } }
    buttonResetPassword.setOnClickListener { onEvent.invoke(LoginContract.Action.ClickResetPassword) }
    // Submit sends Submit first and then runs onSubmit; the sign-up button never calls
    // onSubmit.
    buttonSignUp.setOnClickListener { onEvent.invoke(LoginContract.Action.ClickSignUp) }
}

internal fun ContentLoginBinding.setState(state: LoginContract.State) {
    val owner: ToolbarOwner = appbar
    owner.setTitle(state.title)
    owner.setSubtitle(state.subtitle)
    // One isLoading flag drives the progress bar and, inverted, the enabled flag of all five
    // inputs and buttons, so none of them accepts interaction while loading.
    appbar.progressBar.setLoading(state.isLoading)
    (!state.isLoading).let { onEnabled ->
        tilEmail.isEnabled = onEnabled
        tilPassword.isEnabled = onEnabled
        buttonSubmit.isEnabled = onEnabled
        buttonResetPassword.isEnabled = onEnabled
        buttonSignUp.isEnabled = onEnabled
    }
    setState(state.form)
}

fun ContentLoginBinding.setState(form: LoginContract.Form?) {
    this.form.setVisible(form != null)
    // Returns right after hiding the container, so a null form leaves the fields' previous
    // contents untouched.
    form ?: return
    tilEmail.update(form.email)
    tilPassword.update(form.password)
    buttonSubmit.updateText(form.submitText)
}
