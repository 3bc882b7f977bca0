/*
 * Sets up and redraws the licence list screen on the shared details layout: a fixed title with
 * pull-to-refresh off, then rows rebuilt from state.
 */
package de.tortanix.license.feature

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.addDetails
import de.tortanix.ui.view.clear
import de.tortanix.ui.view.setLoading
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

fun ContentDetailsBinding.setup() {
    appbar.setTitle(R.string.licenses_title.toUiText())
    // The list ships with the app, so there is nothing to refresh.
    swipeRefreshLayout.isEnabled = false
}

fun ContentDetailsBinding.setState(state: LicenseListContract.State) {
    appbar.progressBar.setLoading(state.isLoading)
    // Clearing first makes each state replace the rows instead of appending to them.
    groupView.clear()
    state.details.forEach { groupView.addDetails(it) }
}
