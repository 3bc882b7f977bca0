/*
 * Drives the add-card screen. It starts the card lookup when its state is first collected, gathers
 * holder and mobile number through actions, and adds the card on submit. Lookup data and loading
 * flags come from the use cases' flows and are combined with locally edited fields into the
 * published State. Errors become message effects; a failed lookup also closes the screen, a failed
 * add does not.
 */
package de.tortanix.bela.bcc.feature.card

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getParcelable
import de.tortanix.app.ui.message.Toast
import de.tortanix.bela.bcc.domain.model.contract.CardContracts.AddCard
import de.tortanix.bela.bcc.feature.R
import de.tortanix.bela.bcc.feature.card.AddCardContract.Action
import de.tortanix.bela.bcc.feature.card.AddCardContract.Arguments
import de.tortanix.bela.bcc.feature.card.AddCardContract.Effect
import de.tortanix.bela.bcc.feature.card.AddCardContract.State
import de.tortanix.bela.bcc.feature.usecase.AddCardUseCase
import de.tortanix.bela.bcc.feature.usecase.GetCardByCodeUseCase
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.getData
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Looks the card up by the code of the link, then adds it with its holder and a verified mobile
 * number. A card the lookup cannot give closes the screen.
 */
@HiltViewModel
class AddCardViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val getCardByCode: GetCardByCodeUseCase,
    private val addCard: AddCardUseCase,
    private val eventLogger: CardEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Every lookup failure shows a message and closes the screen. Only successful data reaches the
     * state, which starts from null.
     */
    private val cardState = getCardByCode.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error, finish = true) }
        .mapNotNull { it.getData() }
        .stateInWhileSubscribed(null)

    /**
     * Whichever of the lookup and add flows emitted last decides the loading flag.
     */
    private val loadingState = merge(getCardByCode.flow, addCard.flow)
        .map { it.isLoading }
        .stateInWhileSubscribed(false)

    /**
     * Holds what the user entered; the lookup results are merged in by state.
     */
    private val _state = mutableStateFlow()

    /**
     * getCard runs each time collection of the combined flow starts, so the subscriber, not the
     * constructor, starts the lookup.
     */
    override val state: StateFlow<State> = combine(_state, cardState, loadingState) { state, card, isLoading ->
        state.update(card, isLoading)
    }
        .onStart { getCard() }
        .stateInWhileSubscribed(_state)

    /**
     * A missing argument leaves the code null, which getCard reports as an error before closing.
     */
    override fun initialState() = State(savedState.getParcelable<Arguments>()?.code)

    override fun onEvent(action: Action) {
        when (action) {
            // Reads the published state, so a holder taken from the card is passed on too, not
            // only typed input.
            Action.ClickCardHolder -> emit(Effect.NavigateToCardHolder(state.value.cardHolder))
            is Action.CardHolderChanged -> _state.update { it.copy(cardHolder = action.value) }
            Action.ClickMobileNumber -> emit(Effect.NavigateToMobileNumber(state.value.mobileNumber))
            is Action.MobileNumberConfirmed -> _state.update { it.copy(mobileNumber = action.value) }
            Action.ClickSubmit -> onSubmitClicked()
        }
    }

    private fun getCard() {
        // Without a code no lookup is possible, so an IllegalState message is shown and the screen
        // closes.
        val code = state.value.code ?: return emitError(Error.IllegalState(), finish = true)
        viewModelScope.launch {
            // The lookup's results reach the state through getCardByCode.flow, not through this
            // call; exceptions are only logged.
            try {
                getCardByCode(code)
            } catch (t: Throwable) {
                t.log(this@AddCardViewModel)
            }
        }
    }

    /**
     * Holder and mobile number are asked for in turn until both are given.
     */
    private fun onSubmitClicked() {
        val state = state.value
        // Submit is only enabled with a card, so a missing card counts as an illegal state and
        // closes the screen.
        val card = state.card ?: return emitError(Error.IllegalState(), finish = true)
        when {
            // A blank value counts as missing, so whitespace-only input reopens the dialog.
            state.cardHolder.isNullOrBlank() -> emit(Effect.NavigateToCardHolder(state.cardHolder))
            state.mobileNumber.isNullOrBlank() -> emit(Effect.NavigateToMobileNumber(state.mobileNumber))
            else -> performAddCard(AddCard.Request(card.copy(cardHolder = state.cardHolder, mobileNumber = state.mobileNumber)))
        }
    }

    private fun performAddCard(request: AddCard.Request) {
        // Logged once per add attempt, before the request and regardless of its outcome.
        eventLogger.onAddCard()
        viewModelScope.launch {
            try {
                // Success shows a toast and then finishes. A failure shows the error but keeps the
                // screen open for another try.
                addCard(request)
                    .onEach { if (it is Outcome.Failure) emitError(it.error, finish = false) }
                    .onEach {
                        if (it is Outcome.Success) {
                            emit(Effect.DisplayMessage(Toast(R.string.success_bbc_card_added)), Effect.Finish)
                        }
                    }
                    .collect()
            } catch (t: Throwable) {
                t.log(this@AddCardViewModel)
            }
        }
    }

    /**
     * The message is sent first and Finish only when asked, so the message goes out before the
     * screen closes.
     */
    private fun emitError(error: Error, finish: Boolean) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(finish, Effect.Finish)
    }
}
