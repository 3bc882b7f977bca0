/*
 * Drives the message detail screen. It reads the message id from the saved arguments and asks for
 * that message when the state flow starts being collected. The loaded message and the loading flag
 * are then combined onto the base state. An unread message triggers a read update, and delete
 * removes the message and then closes the screen. Failures from every call are shown as text, and
 * illegal-state or not-found errors also close the screen.
 */
package de.tortanix.message.feature.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.data.getData
import de.tortanix.data.isDataNotFound
import de.tortanix.data.isIllegalState
import de.tortanix.log.log
import de.tortanix.message.domain.model.Message
import de.tortanix.message.domain.model.contract.MessageContracts.DeleteMessage
import de.tortanix.message.domain.model.contract.MessageContracts.UpdateMessage
import de.tortanix.message.domain.usecase.DeleteMessageUseCase
import de.tortanix.message.domain.usecase.GetMessageByIdUseCase
import de.tortanix.message.domain.usecase.UpdateMessageUseCase
import de.tortanix.message.feature.MessageEventLogger
import de.tortanix.message.feature.detail.MessageDetailsContract.Action
import de.tortanix.message.feature.detail.MessageDetailsContract.Arguments
import de.tortanix.message.feature.detail.MessageDetailsContract.Effect
import de.tortanix.message.feature.detail.MessageDetailsContract.State
import de.tortanix.mvi.MviViewModel
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * One inbox message: an unread message is marked read once shown; it can be deleted.
 */
@HiltViewModel
class MessageDetailsViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val getMessage: GetMessageByIdUseCase,
    private val deleteMessage: DeleteMessageUseCase,
    private val updateMessage: UpdateMessageUseCase,
    private val eventLogger: MessageEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Outcomes without data are skipped, so a failure keeps the last message; every unread message
     * that reaches this step launches its own markRead.
     */
    private val messageState: StateFlow<Message?> = getMessage.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.getData() }
        .onEach { if (!it.isRead) markRead(it) }
        .stateInWhileSubscribed(null)

    /**
     * Starts true, so the screen shows loading until the use case reports otherwise.
     */
    val loadingState: StateFlow<Boolean> = getMessage.flow
        .map { it.isLoading }
        .stateInWhileSubscribed(true)

    /**
     * Holds the base state, including the id that getData reads.
     */
    private val _state = mutableStateFlow()

    override fun initialState() = State(
        id = savedState.get<Arguments>(getBundleKey(Arguments::class.java))?.id,
        isLoading = true,
    )

    /**
     * getData runs in onStart, so the request is made when the combined flow starts being
     * collected, not when the view model is built.
     */
    override val state: StateFlow<State> =
        combine(_state, messageState, loadingState) { state, message, isLoading -> state.update(message, isLoading) }
            .onStart { getData() }
            .stateInWhileSubscribed(_state)

    override fun onEvent(action: Action) {
        when (action) {
            Action.ClickDelete -> onDeleteClicked()
        }
    }

    private fun onDeleteClicked() {
        // Without a loaded message there is no id to delete, so an illegal-state error is shown
        // and the screen closes.
        val message = messageState.value ?: return emitError(Error.IllegalState())
        eventLogger.onDeleteMessage(message)
        viewModelScope.launch {
            try {
                // On success Updated is emitted ahead of Finish; progress outcomes are ignored.
                deleteMessage(DeleteMessage.Request(message.id)).collect { outcome ->
                    when (outcome) {
                        is Outcome.Failure -> emitError(outcome.error)
                        is Outcome.Success -> emit(Effect.Updated, Effect.Finish)
                        is Outcome.Progress -> Unit
                    }
                }
            } catch (t: Throwable) {
                // Exceptions thrown during the delete are only logged, and the user sees nothing.
                t.log(this@MessageDetailsViewModel)
            }
        }
    }

    private fun markRead(message: Message) {
        viewModelScope.launch {
            try {
                // Unlike delete, a successful read update leaves the screen open and only emits
                // Updated.
                updateMessage(UpdateMessage.Request.Read(message.id)).collect { outcome ->
                    when (outcome) {
                        is Outcome.Failure -> emitError(outcome.error)
                        is Outcome.Success -> emit(Effect.Updated)
                        is Outcome.Progress -> Unit
                    }
                }
            } catch (t: Throwable) {
                t.log(this@MessageDetailsViewModel)
            }
        }
    }

    private fun getData() {
        viewModelScope.launch {
            try {
                // A missing id cannot be loaded, so it is reported as an illegal state, which
                // closes the screen.
                val id = _state.value.id ?: return@launch emitError(Error.IllegalState())
                // Results do not come back here; they arrive through getMessage.flow, which
                // messageState and loadingState observe.
                getMessage(RequestById.load(id))
            } catch (t: Throwable) {
                t.log(this@MessageDetailsViewModel)
            }
        }
    }

    /** A message the inbox no longer holds, or a missing id, closes the screen. */
    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Any other error, for example a failed connection, only shows its text and leaves the
        // screen open.
        emitIf(error.isIllegalState || error.isDataNotFound, Effect.Finish)
    }
}
