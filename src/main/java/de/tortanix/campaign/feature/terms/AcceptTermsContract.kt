/*
 * Types the terms dialog shares with its view model: Arguments bring the text in, Result carries
 * the answer out, State feeds the view, Actions come from the buttons and Effects go to the
 * fragment.
 */
package de.tortanix.campaign.feature.terms

import android.os.Parcelable
import de.tortanix.campaign.feature.R
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import kotlinx.parcelize.Parcelize

object AcceptTermsContract {

    @Parcelize
    data class Arguments(val terms: String) : Parcelable

    /**
     * Handed back to the campaign's page: whether the customer accepted the terms.
     */
    @Parcelize
    data class Result(val accepted: Boolean) : Parcelable

    /**
     * Terms stay null when no arguments are found, leaving only the default title.
     */
    data class State(
        val title: UiText = R.string.conditions_of_participation.toUiText(),
        val terms: UiText? = null,
    )

    sealed interface Action {
        data object Accept : Action
        data object Cancel : Action
    }

    sealed interface Effect {
        data class Accepted(val accepted: Boolean) : Effect
        data object Finish : Effect
    }
}
