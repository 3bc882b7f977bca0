/*
 * Connects the accept-terms layout to its contract. The button sends Accept, and setState draws
 * the title, the loading bar and the terms text.
 */
package de.tortanix.user.feature.account.terms

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.user.feature.R
import de.tortanix.user.feature.databinding.ContentAcceptTermsBinding

internal fun ContentAcceptTermsBinding.setup(onEvent: (AcceptTermsContract.Action) -> Unit) {
    buttonSubmit.setOnClickListener { onEvent(AcceptTermsContract.Action.Accept) }
}

internal fun ContentAcceptTermsBinding.setState(state: AcceptTermsContract.State) {
    appbar.setTitle(R.string.new_terms_and_conditions.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
    buttonSubmit.isEnabled = !state.isLoading
    // Before the terms load, the text is set to null and the view shows nothing.
    tvTerms.text = state.terms?.text
}
