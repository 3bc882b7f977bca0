/*
 * Builds the settings rows from a Settings value and copies rows and loading into the screen
 * state. Each row's callback is bound to the onEvent passed in, so the rows turn switch changes
 * and the night mode tap into actions.
 */
package de.tortanix.preferences.feature.settings

import de.tortanix.preferences.domain.model.Settings
import de.tortanix.preferences.feature.R
import de.tortanix.preferences.feature.nightmode.getText
import de.tortanix.ui.Details
import de.tortanix.ui.DetailsBuilder
import de.tortanix.ui.text.toUiText

internal fun SettingsContract.State.update(
    details: List<Details>,
    isLoading: Boolean,
) = copy(details = details, isLoading = isLoading)

/**
 * Rows are built in order: analytics, reporting, night mode. The first two set a divider and the
 * last does not.
 */
internal fun Settings.getDetails(onEvent: (SettingsContract.Action) -> Unit): List<Details> = DetailsBuilder().apply {
    row {
        title = R.string.settings_analytics.toUiText()
        text1 = R.string.settings_analytics_text.toUiText()
        actionSwitch = isAnalyticsEnabled
        // it is the switch's new checked value, passed on unchanged.
        onCheckedChanged = { onEvent(SettingsContract.Action.ChangeAnalytics(it)) }
        divider = true
    }
    row {
        title = R.string.settings_reporting.toUiText()
        text1 = R.string.settings_reporting_text.toUiText()
        actionSwitch = isReportingEnabled
        onCheckedChanged = { onEvent(SettingsContract.Action.ChangeReporting(it)) }
        divider = true
    }
    row {
        title = R.string.settings_night_mode.toUiText()
        // Shows the current mode's label, using the picker's mapping.
        text1 = nightMode.getText()
        onClick = { onEvent(SettingsContract.Action.ClickNightMode) }
    }
}.build()
