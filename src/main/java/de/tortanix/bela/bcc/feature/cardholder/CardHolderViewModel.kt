/*
 * Keeps the card holder form and turns each action into a state change or effects. The name starts
 * from the saved Arguments, and each edit is validated as autoValidate allows. A submit switches
 * autoValidate on and validates, then either returns the name and finishes or shows a validation
 * error.
 */
package de.tortanix.bela.bcc.feature.cardholder

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getParcelable
import de.tortanix.bela.bcc.feature.cardholder.CardHolderContract.Action
import de.tortanix.bela.bcc.feature.cardholder.CardHolderContract.Arguments
import de.tortanix.bela.bcc.feature.cardholder.CardHolderContract.Effect
import de.tortanix.bela.bcc.feature.cardholder.CardHolderContract.State
import de.tortanix.data.Error
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The name of the card holder, prefilled from the card; a valid name goes back to the card.
 */
@HiltViewModel
class CardHolderViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    override val state: MutableStateFlow<State> = mutableStateFlow()

    override fun initialState(): State {
        // With no saved Arguments or a null name, orEmpty gives an empty starting text.
        val cardHolder = savedState.getParcelable<Arguments>()?.cardHolder.orEmpty()
        return State(CardHolderContract.Form().let { it.copy(cardHolder = it.cardHolder.update(cardHolder)) })
    }

    override fun onEvent(action: Action) {
        when (action) {
            is Action.CardHolderChanged -> state.update {
                // validate receives the form's autoValidate flag, which stays false until the
                // first submit.
                it.copy(form = it.form.copy(cardHolder = it.form.cardHolder.update(action.value).validate(it.form.autoValidate)))
            }
            Action.ClickSubmit -> onSubmitClicked()
        }
    }

    private fun onSubmitClicked() {
        eventLogger.onUpdateUser()
        // Validation and autoValidate go into the state first, so the check below reads the
        // validated form and later edits are validated as typed; the logging above happens on
        // every tap, valid or not.
        state.update { it.copy(form = it.form.copy(cardHolder = it.form.cardHolder.validate(), autoValidate = true)) }
        val form = state.value.form
        if (form.isValid) {
            // Only the result is trimmed: "  Card Holder " goes back as "Card Holder", while the
            // field keeps its spaces.
            emit(Effect.CardHolderConfirmed(form.cardHolder.text.trim()), Effect.Finish)
        } else {
            emit(Effect.DisplayMessage(Error.Data.ValidationFailed.getMessage()))
        }
    }
}
