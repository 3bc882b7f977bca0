/*
 * Binds the shared details layout to the transaction details contract: setup titles the toolbar
 * and sends Refresh on pull-to-refresh, and setState renders subtitle, loading bar and rows.
 */
package de.tortanix.wallet.feature.transaction.detail

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.addDetails
import de.tortanix.ui.view.clear
import de.tortanix.ui.view.setLoading
import de.tortanix.wallet.feature.R
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

fun ContentDetailsBinding.setup(onEvent: (TransactionDetailsContract.Action) -> Unit) {
    appbar.setTitle(R.string.transaction.toUiText())
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(TransactionDetailsContract.Action.Refresh)
        // The swipe indicator is dismissed at once; loading progress is shown by the toolbar
        // progress bar.
        swipeRefreshLayout.stop()
    }
}

fun ContentDetailsBinding.setState(state: TransactionDetailsContract.State) {
    appbar.setSubtitle(state.subtitle)
    appbar.progressBar.setLoading(state.isLoading)
    // Rows are cleared and rebuilt on every state, so repeated states do not add duplicate rows.
    groupView.clear()
    state.details.forEach { groupView.addDetails(it) }
}
