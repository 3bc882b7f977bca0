/*
 * Binds the receipt list layout to its contract: setup titles the toolbar and sends Refresh on
 * pull-to-refresh, and setState renders subtitle, loading bar and rows.
 */
package de.tortanix.wallet.feature.receipt.list

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.addDetails
import de.tortanix.ui.view.clear
import de.tortanix.ui.view.setLoading
import de.tortanix.wallet.feature.R
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

fun ContentDetailsBinding.setup(onEvent: (ReceiptListContract.Action) -> Unit) {
    appbar.setTitle(R.string.receipts.toUiText())
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(ReceiptListContract.Action.Refresh)
        // The swipe indicator is dismissed at once; loading progress is shown by the toolbar
        // progress bar.
        swipeRefreshLayout.stop()
    }
}

fun ContentDetailsBinding.setState(state: ReceiptListContract.State) {
    appbar.setSubtitle(state.subtitle)
    appbar.progressBar.setLoading(state.isLoading)
    // Rows are cleared and rebuilt on every state, so a repeated state does not append duplicate
    // rows.
    groupView.clear()
    state.details.forEach { groupView.addDetails(it) }
}
