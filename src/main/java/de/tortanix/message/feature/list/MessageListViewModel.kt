/*
 * Drives the inbox list screen. A sync request is made when the state flow starts being collected
 * and again on each pull-to-refresh. The use case's one flow feeds both the message list and the
 * loading flag, which are combined onto the base state. A tap is resolved by index to a message,
 * logged, and turned into navigation to its detail screen. Failures are shown as text, and
 * illegal-state errors also close the screen.
 */
package de.tortanix.message.feature.list

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.getData
import de.tortanix.data.isIllegalState
import de.tortanix.log.log
import de.tortanix.message.domain.model.Message
import de.tortanix.message.domain.usecase.GetMessagesUseCase
import de.tortanix.message.feature.MessageEventLogger
import de.tortanix.message.feature.list.MessageListContract.Action
import de.tortanix.message.feature.list.MessageListContract.Effect
import de.tortanix.message.feature.list.MessageListContract.State
import de.tortanix.mvi.MviViewModel
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The Airship inbox: fetched from Airship when the screen opens and on refresh.
 */
@HiltViewModel
class MessageListViewModel @Inject constructor(
    private val getMessages: GetMessagesUseCase,
    private val eventLogger: MessageEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /** A failure keeps the last list shown. */
    private val messagesState: StateFlow<List<Message>> = getMessages.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.getData() }
        .stateInWhileSubscribed(emptyList())

    /**
     * Starts true, so loading shows before any outcome arrives.
     */
    val loadingState: StateFlow<Boolean> = getMessages.flow
        .map { it.isLoading }
        .stateInWhileSubscribed(true)

    private val _state = mutableStateFlow()

    override fun initialState() = State(isLoading = true)

    override val state: StateFlow<State> =
        combine(_state, messagesState, loadingState) { state, messages, isLoading -> state.update(messages, isLoading) }
            .onStart { getData(Request.sync()) }
            .stateInWhileSubscribed(_state)

    override fun onEvent(action: Action) {
        when (action) {
            Action.Refresh -> {
                eventLogger.onRefresh()
                // Refresh logs first, then sends the same sync request the screen start uses.
                getData(Request.sync())
            }
            is Action.ClickItem -> onItemClicked(action.index)
        }
    }

    private fun onItemClicked(index: Int) {
        // getOrNull turns an index outside the list, such as -1 or 5 in a three-item list, into an
        // illegal-state error, which closes the screen.
        val message = messagesState.value.getOrNull(index) ?: return emitError(Error.IllegalState())
        eventLogger.onClickMessage(message)
        emit(Effect.NavigateToMessage(message.id))
    }

    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                // Results arrive through getMessages.flow, not as a return value.
                getMessages(request)
            } catch (t: Throwable) {
                t.log(this@MessageListViewModel)
            }
        }
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Unlike the detail screen, a not-found error here only shows its text.
        emitIf(error.isIllegalState, Effect.Finish)
    }
}
