/*
 * Sets up the receipt screen's views: setup sets the title once and turns pull-to-refresh into a
 * Refresh action, and setState copies each State field onto the toolbar subtitle, progress bar and
 * receipt image.
 */
package de.tortanix.wallet.feature.receipt.details

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.databinding.ContentReceiptBinding

fun ContentReceiptBinding.setup(onEvent: (ReceiptDetailsContract.Action) -> Unit) {
    appbar.setTitle(R.string.receipt.toUiText())
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(ReceiptDetailsContract.Action.Refresh)
        // The swipe indicator is dismissed right after the action is sent, so ongoing loading
        // shows only on the toolbar progress bar that setState drives.
        swipeRefreshLayout.stop()
    }
}

fun ContentReceiptBinding.setState(state: ReceiptDetailsContract.State) {
    appbar.setSubtitle(state.subtitle)
    appbar.progressBar.setLoading(state.isLoading)
    receiptImage.setImageBitmap(state.bitmap)
}
