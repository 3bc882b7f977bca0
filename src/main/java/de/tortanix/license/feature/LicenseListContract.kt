/*
 * Licence list contract: the state holds ready-built detail rows and a loading flag, and tapping a
 * licence is the only action. Effects either show a message or open the licence's page as web
 * content.
 */
package de.tortanix.license.feature

import de.tortanix.app.ui.message.Message
import de.tortanix.license.domain.model.License
import de.tortanix.ui.Details
import de.tortanix.web.domain.model.WebContent

object LicenseListContract {

    data class State(
        val details: List<Details> = emptyList(),
        val isLoading: Boolean = false,
    )

    sealed class Action {
        data class ClickLicense(val license: License) : Action()
    }

    sealed class Effect {
        data class DisplayMessage(val message: Message) : Effect()
        data class NavigateToLicense(val content: WebContent) : Effect()
    }
}
