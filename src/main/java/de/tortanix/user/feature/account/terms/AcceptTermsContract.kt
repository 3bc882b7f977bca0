/*
 * Declares the accept-terms screen's state, actions and effects, and the reducer that folds
 * settings and loading into the state.
 */
package de.tortanix.user.feature.account.terms

import de.tortanix.app.ui.message.Message
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.Settings
import de.tortanix.user.feature.R
import de.tortanix.whitelabel.domain.model.TermsAndConditions

object AcceptTermsContract {

    data class State(
        val title: UiText = R.string.new_terms_and_conditions.toUiText(),
        val terms: TermsAndConditions? = null,
        val isLoading: Boolean = false,
    )

    sealed interface Action {
        data object Accept : Action
        data object Cancel : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
    }
}

internal fun AcceptTermsContract.State.update(settings: Settings?, isLoading: Boolean) = copy(
    terms = settings?.terms ?: terms,
    isLoading = isLoading,
)
