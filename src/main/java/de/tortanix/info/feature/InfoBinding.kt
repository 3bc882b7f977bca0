package de.tortanix.info.feature

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.addDetails
import de.tortanix.ui.view.clear
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

fun ContentDetailsBinding.setup() {
    appbar.setTitle(R.string.info_title.toUiText())
    // Nothing on the page loads, so there is nothing to refresh.
    swipeRefreshLayout.isEnabled = false
}

fun ContentDetailsBinding.setState(state: InfoContract.State) {
    groupView.clear()
    state.about.forEach { groupView.addDetails(it) }
}
