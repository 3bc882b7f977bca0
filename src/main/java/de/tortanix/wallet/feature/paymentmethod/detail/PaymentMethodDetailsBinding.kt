/*
 * Binds the payment method details screen. setup installs the delete menu action and
 * pull-to-refresh, both reported as PaymentMethodDetailsContract actions through onEvent. setState
 * reflects the title, subtitle and loading flag, and setDetails rebuilds the detail rows.
 */
package de.tortanix.wallet.feature.paymentmethod.detail

import de.tortanix.ui.toolbar.inflateMenu
import de.tortanix.ui.toolbar.setOnMenuItemClickListener
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.addDetails
import de.tortanix.ui.view.clear
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.Details
import de.tortanix.wallet.feature.R
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

fun ContentDetailsBinding.setup(onEvent: (PaymentMethodDetailsContract.Action) -> Unit) {
    with(appbar) {
        inflateMenu(R.menu.menu_pm)
        // Returns true only for the delete item and false for every other menu item id.
        setOnMenuItemClickListener {
            if (it.itemId == R.id.action_delete) {
                onEvent(PaymentMethodDetailsContract.Action.ClickDelete)
                true
            } else {
                false
            }
        }
    }
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(PaymentMethodDetailsContract.Action.Refresh)
        // The swipe layout is stopped as soon as Refresh is dispatched; ongoing loading shows on
        // the app bar progress bar that setState drives.
        swipeRefreshLayout.stop()
    }
}

fun ContentDetailsBinding.setState(state: PaymentMethodDetailsContract.State) {
    appbar.setTitle(state.title)
    appbar.setSubtitle(state.subtitle)
    appbar.progressBar.setLoading(state.isLoading)
    // The details group is disabled for as long as loading is true.
    groupView.setEnabled(!state.isLoading)
}

fun ContentDetailsBinding.setDetails(details: List<Details>) {
    // Clearing first makes repeated calls replace the rows instead of appending; an empty list
    // leaves the group empty.
    groupView.clear()
    details.forEach { groupView.addDetails(it) }
}
