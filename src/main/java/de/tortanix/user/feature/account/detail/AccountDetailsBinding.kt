/*
 * Binds the account details screen: a pull to refresh sends Refresh, and every state rebuilds the
 * list of detail groups from scratch.
 */
package de.tortanix.user.feature.account.detail

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.addDetails
import de.tortanix.ui.view.clear
import de.tortanix.ui.view.setLoading
import de.tortanix.user.feature.R
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

internal fun ContentDetailsBinding.setup(onEvent: (AccountDetailsContract.Action) -> Unit) {
    appbar.setTitle(R.string.account.toUiText())
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(AccountDetailsContract.Action.Refresh)
        // The swipe spinner stops at once; loading shows through the app bar's progress bar
        // instead.
        swipeRefreshLayout.stop()
    }
}

internal fun ContentDetailsBinding.setState(state: AccountDetailsContract.State) {
    appbar.progressBar.setLoading(state.isLoading)
    groupView.clear()
    state.details.forEach { groupView.addDetails(it) }
}
