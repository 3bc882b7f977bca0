/*
 * Wires the settings screen onto a shared details layout. setup sets the title and turns
 * pull-to-refresh into a Refresh action. setState shows loading, disables the row group while
 * loading and rebuilds the rows from the state.
 */
package de.tortanix.preferences.feature.settings

import de.tortanix.preferences.feature.R
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.addDetails
import de.tortanix.ui.view.clear
import de.tortanix.ui.view.setLoading
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

internal fun ContentDetailsBinding.setup(onEvent: (SettingsContract.Action) -> Unit) {
    appbar.setTitle(R.string.settings_title.toUiText())
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(SettingsContract.Action.Refresh)
        // Ends the pull indicator at once, because loading shows in the appbar progress bar.
        swipeRefreshLayout.stop()
    }
}

internal fun ContentDetailsBinding.setState(state: SettingsContract.State) {
    appbar.progressBar.setLoading(state.isLoading)
    groupView.setEnabled(!state.isLoading)
    // Rebuilt from the state each time, so the switches show the stored values.
    groupView.clear()
    state.details.forEach { groupView.addDetails(it) }
}
