/*
 * Draws the confirm-email screen, which has no input: only the toolbar title and its progress bar.
 */
package de.tortanix.user.feature.account.email

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.user.feature.R
import de.tortanix.user.feature.databinding.ContentProgressBinding

/**
 * No view sends an action here; the fragment wires the toolbar's back arrow itself.
 */
internal fun ContentProgressBinding.setup(onEvent: (ConfirmEmailContract.Action) -> Unit) {
}

internal fun ContentProgressBinding.setState(state: ConfirmEmailContract.State) {
    appbar.setTitle(R.string.confirm_email.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
}
