/*
 * Renders the activation screen's state: a fixed title, plus the app bar's progress bar shown
 * while isLoading is true.
 */
package de.tortanix.user.feature.account.activate

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.user.feature.R
import de.tortanix.user.feature.databinding.ContentProgressBinding

internal fun ContentProgressBinding.setup(onEvent: (ActivateAccountContract.Action) -> Unit) {
}

internal fun ContentProgressBinding.setState(state: ActivateAccountContract.State) {
    appbar.setTitle(R.string.activate_account.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
}
