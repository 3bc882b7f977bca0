/*
 * Holds the terms screen's state, its single Refresh action and the message effect TermsViewModel
 * sends on failure.
 */
package de.tortanix.terms.feature

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.Details

object TermsContract {

    data class State(
        val details: List<Details> = emptyList(),
        val isLoading: Boolean = false,
    )

    sealed class Action {
        object Refresh : Action()
    }

    sealed class Effect {
        data class DisplayMessage(val message: Message) : Effect()
    }
}
