/*
 * Connects the user-edit layout to UpdateUserContract: setup turns text edits and clicks into
 * Actions, and setState copies a State onto the views. Each call to setup adds another set of
 * listeners, so it belongs in one-time setup, as the fragment does in setupBinding, while setState
 * runs for every new state.
 */
package de.tortanix.user.feature.account.update

import androidx.core.widget.addTextChangedListener
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.update
import de.tortanix.ui.text.updateText
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.user.feature.R
import de.tortanix.user.feature.databinding.ContentUpdateUserBinding

internal fun ContentUpdateUserBinding.setup(onEvent: (UpdateUserContract.Action) -> Unit) {
    tilFirstName.editText?.addTextChangedListener { onEvent(UpdateUserContract.Action.FirstNameChanged(it.toString())) }
    tilLastName.editText?.addTextChangedListener { onEvent(UpdateUserContract.Action.LastNameChanged(it.toString())) }
    // Salutation, title and date of birth are not typed; tapping their edit text sends a Click
    // action, and the view model answers with a dialog.
    tilSalutation.editText?.setOnClickListener { onEvent(UpdateUserContract.Action.ClickSalutation) }
    tilTitle.editText?.setOnClickListener { onEvent(UpdateUserContract.Action.ClickTitle) }
    tilDateOfBirth.editText?.setOnClickListener { onEvent(UpdateUserContract.Action.ClickDateOfBirth) }
    buttonSubmit.setOnClickListener { onEvent(UpdateUserContract.Action.Submit) }
}

internal fun ContentUpdateUserBinding.setState(state: UpdateUserContract.State) {
    appbar.setTitle(R.string.name.toUiText())
    // While loading, the progress bar shows and submit is disabled, so submit cannot be tapped
    // while a request runs.
    appbar.progressBar.setLoading(state.isLoading)
    buttonSubmit.isEnabled = !state.isLoading
    // Fields are written only once a form exists; before the account loads they keep their
    // inflated content.
    state.form?.let { form ->
        tilFirstName.update(form.firstName)
        tilLastName.update(form.lastName)
        tilSalutation.update(form.salutation)
        tilTitle.update(form.title)
        tilDateOfBirth.update(form.dateOfBirth)
        buttonSubmit.updateText(form.action)
    }
}
