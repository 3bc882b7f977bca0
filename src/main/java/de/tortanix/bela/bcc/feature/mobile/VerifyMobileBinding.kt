/*
 * Binds the verify-mobile layout: setup sends code edits and submit taps as actions, and setState
 * draws each state.
 */
package de.tortanix.bela.bcc.feature.mobile

import androidx.core.widget.addTextChangedListener
import de.tortanix.bela.bcc.feature.R
import de.tortanix.bela.bcc.feature.databinding.ContentBbccVerifyMobileBinding
import de.tortanix.ui.text.setText
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading

internal fun ContentBbccVerifyMobileBinding.setup(onEvent: (VerifyMobileContract.Action) -> Unit) {
    tilMobileCode.editText?.addTextChangedListener { onEvent(VerifyMobileContract.Action.MobileCodeChanged(it.toString())) }
    buttonSubmit.setOnClickListener { onEvent(VerifyMobileContract.Action.ClickSubmit) }
}

internal fun ContentBbccVerifyMobileBinding.setState(state: VerifyMobileContract.State) {
    appbar.setTitle(R.string.bbc_mobile_code.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
    // The line naming the number gets null text while mobileNumber is null.
    tvMobileNumber.showWithText(state.mobileNumber?.let { R.string.hint_bbc_verify_mobile_x.toUiText(it) })
    buttonSubmit.setText(R.string.action_bbc_verify)
    // Submit is off while a request runs, so one code cannot be sent twice at once.
    buttonSubmit.isEnabled = !state.isLoading
    // A null form leaves the code field as it is.
    state.form?.let { tilMobileCode.update(it.mobileCode) }
}
