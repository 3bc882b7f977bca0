/*
 * Connects the security-question layout to its contract. setup maps the back arrow to Cancel,
 * answer edits to SecurityAnswerChanged and the button to Submit. setState draws the title and the
 * answer field.
 */
package de.tortanix.user.feature.account.securityquestion

import androidx.core.widget.addTextChangedListener
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setVisible
import de.tortanix.user.feature.databinding.ContentSecurityQuestionBinding

internal fun ContentSecurityQuestionBinding.setup(onEvent: (SecurityQuestionContract.Action) -> Unit) {
    appbar.setNavigationOnClickListener { onEvent(SecurityQuestionContract.Action.Cancel) }
    tilSecurityAnswer.editText?.addTextChangedListener { onEvent(SecurityQuestionContract.Action.SecurityAnswerChanged(it.toString())) }
    buttonSubmit.setOnClickListener { onEvent(SecurityQuestionContract.Action.Submit) }
}

internal fun ContentSecurityQuestionBinding.setState(state: SecurityQuestionContract.State) {
    appbar.setTitle(state.topBarTitle)
    // With no form, the form area is hidden and the answer field is left untouched.
    form.setVisible(state.form != null)
    state.form?.let { tilSecurityAnswer.update(it.securityAnswer) }
}
