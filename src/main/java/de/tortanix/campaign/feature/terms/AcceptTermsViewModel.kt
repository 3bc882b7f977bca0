/*
 * Puts the terms text from the saved-state Arguments into the initial state and answers each
 * button with two effects: the accept flag, then Finish.
 */
package de.tortanix.campaign.feature.terms

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getParcelable
import de.tortanix.campaign.feature.terms.AcceptTermsContract.Action
import de.tortanix.campaign.feature.terms.AcceptTermsContract.Arguments
import de.tortanix.campaign.feature.terms.AcceptTermsContract.Effect
import de.tortanix.campaign.feature.terms.AcceptTermsContract.State
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * The terms of a campaign, from the arguments, to accept or decline.
 */
@HiltViewModel
class AcceptTermsViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
) : MviViewModel<State, Action, Effect>() {

    override val state: StateFlow<State> = mutableStateFlow()

    /**
     * Without stored Arguments, or without terms in them, terms stay null and only the default
     * title remains.
     */
    override fun initialState() = State(terms = savedState.getParcelable<Arguments>()?.terms?.toUiText())

    /**
     * Accept and Cancel differ only in the flag; both end with Finish, so the dialog closes either
     * way.
     */
    override fun onEvent(action: Action) {
        when (action) {
            Action.Accept -> emit(Effect.Accepted(true), Effect.Finish)
            Action.Cancel -> emit(Effect.Accepted(false), Effect.Finish)
        }
    }
}
