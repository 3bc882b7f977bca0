/*
 * Declares the settings screen's state, actions and effects. details holds ready-built rows whose
 * callbacks already send ChangeAnalytics, ChangeReporting and ClickNightMode, while the setup
 * binding sends Refresh.
 */
package de.tortanix.preferences.feature.settings

import de.tortanix.app.ui.message.Message
import de.tortanix.preferences.domain.model.NightModeType
import de.tortanix.ui.Details

object SettingsContract {

    data class State(
        val details: List<Details> = emptyList(),
        val isLoading: Boolean = false,
    )

    sealed class Action {
        object Refresh : Action()
        data class ChangeAnalytics(val enabled: Boolean) : Action()
        data class ChangeReporting(val enabled: Boolean) : Action()
        object ClickNightMode : Action()
        data class SelectNightMode(val nightMode: NightModeType) : Action()
    }

    sealed class Effect {
        data class DisplayMessage(val message: Message) : Effect()
        object NavigateToNightMode : Effect()
    }
}
