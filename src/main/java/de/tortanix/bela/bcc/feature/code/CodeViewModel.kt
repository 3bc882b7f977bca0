/*
 * Fetches a code value, merges it with the current display size, renders the result into a bitmap
 * and shows a countdown that triggers a refetch when it runs out; it also asks before deleting the
 * card and then deletes it. Fetched values flow from getCodeValue.flow through codeValueState into
 * codeState, whose onEach starts bitmap generation, and finished bitmaps land in _state through
 * onBitmapResult. Collecting state starts the first fetch and the timer, and stopping collection
 * cancels the timer. Failures from any use case are shown as messages, and illegal-state errors
 * also finish the screen.
 */
package de.tortanix.bela.bcc.feature.code

import android.graphics.Bitmap
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.ui.dialog.AlertDialog
import de.tortanix.app.ui.message.Dialog
import de.tortanix.bela.bcc.feature.R
import de.tortanix.bela.bcc.feature.card.CardEventLogger
import de.tortanix.bela.bcc.feature.code.CodeContract.Action
import de.tortanix.bela.bcc.feature.code.CodeContract.Code
import de.tortanix.bela.bcc.feature.code.CodeContract.Effect
import de.tortanix.bela.bcc.feature.code.CodeContract.State
import de.tortanix.bela.bcc.feature.usecase.DeleteCardUseCase
import de.tortanix.bela.bcc.feature.usecase.GetBelaCodeUseCase
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.getData
import de.tortanix.data.isIllegalState
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.Size
import de.tortanix.wallet.feature.checkout.BitmapCode
import de.tortanix.wallet.feature.checkout.CodeEventLogger
import de.tortanix.wallet.feature.checkout.usecase.GenerateUiCodeUseCase
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
internal class CodeViewModel @Inject constructor(
    private val getCodeValue: GetBelaCodeUseCase,
    private val deleteCard: DeleteCardUseCase,
    private val generateBitmap: GenerateUiCodeUseCase,
    private val codeEventLogger: CodeEventLogger,
    private val cardEventLogger: CardEventLogger
) : MviViewModel<State, Action, Effect>() {

    /**
     * Failures are reported through emitError, and outcomes whose getData is null are dropped, so
     * this keeps holding the last value that came through.
     */
    private val codeValueState = getCodeValue.flow
        .onEach { outcome -> if (outcome is Outcome.Failure) emitError(outcome.error) }
        .mapNotNull { outcome -> outcome.getData() }
        .stateInWhileSubscribed(initialValue = null)

    private val _codeState = MutableStateFlow(Code())
    /**
     * Each emission, from a size change or a new fetched value, reaches onCodeChanged, so resizing
     * also renders the bitmap again.
     */
    private val codeState = _codeState
        .combine(codeValueState) { code, value -> code update value }
        .onEach { code -> onCodeChanged(code.data) }
        .stateInWhileSubscribed(initialValue = _codeState)

    /**
     * Loading stays set while either the fetch or the delete is still running.
     */
    private val loadingState = combine(
        getCodeValue.flow.map { outcome -> outcome.isLoading }.onStart { emit(false) },
        deleteCard.flow.map { outcome -> outcome.isLoading }.onStart { emit(false) }
    ) { fetching, deleting -> fetching || deleting }
        .stateInWhileSubscribed(initialValue = false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * codeState's value is ignored here, but combining it keeps its onEach, and so bitmap
     * generation, running while state is collected.
     */
    override val state = combine(_state, codeValueState, codeState, loadingState) { state, code, _, loading ->
        state.update(code, loading)
    }
        .onStart { generateCode(); startTimer() }
        .onCompletion { timerState.update { it?.cancel(); null } }
        .stateInWhileSubscribed(initialValue = _state)

    override fun initialState(): State = State()

    /**
     * Holds at most one running timer, because startTimer and onCompletion cancel the previous one
     * before replacing or clearing it.
     */
    private val timerState = MutableStateFlow<CountDownTimer?>(null)

    /**
     * Kept so that a new generation can cancel the previous one.
     */
    private var bitmapJob: Job? = null

    override fun onEvent(action: Action) {
        when (action) {
            is Action.SetSize -> onSizeChanged(action.size)
            is Action.DeleteCard -> onDeleteCardClicked()
        }
    }

    private fun onSizeChanged(size: Size) {
        updateCode { code -> code.copy(size = size) }
    }

    /**
     * Deleting takes two steps: this only logs and asks, and the dialog's answer leads to
     * onConfirmDeleteCardClicked or onCancelDeleteCardClicked.
     */
    private fun onDeleteCardClicked() {
        cardEventLogger.onClickDeleteCard()
        emitAskDeleteCard()
    }

    private fun onConfirmDeleteCardClicked() {
        cardEventLogger.onConfirmDeleteCard()
        performDeleteCard()
    }

    private fun onCancelDeleteCardClicked() {
        cardEventLogger.onCancelDeleteCard()
    }

    /**
     * The fetched value is not read here; it arrives through getCodeValue.flow and codeValueState,
     * and exceptions are only logged.
     */
    private fun generateCode() {
        viewModelScope.launch {
            try {
                getCodeValue()
            } catch (e: Throwable) {
                e.log(this@CodeViewModel)
            }
        }
    }

    private fun performBitmapGeneration() = withCode { code ->
        code.getBitmapConfig()?.let { config ->
            performBitmapGeneration(config)
        }
    }

    /**
     * Cancelling first means that only the latest config can deliver a bitmap, so a slow render
     * for an old size or value cannot overwrite a newer one.
     */
    private fun performBitmapGeneration(config: BitmapCode.Config) {
        bitmapJob?.cancel()
        bitmapJob = viewModelScope.launch {
            try {
                generateBitmap(config)
                    .onEach { outcome -> if (outcome is Outcome.Failure) emitError(outcome.error) }
                    .onEach { outcome -> if (outcome is Outcome.Success) onBitmapResult(outcome.data) }
                    .collect()
            } catch (e: Throwable) {
                e.log(this@CodeViewModel)
            }
        }
    }

    internal fun onBitmapResult(bitmap: Bitmap) {
        updateState { state -> state.copy(bitmap = bitmap) }
    }

    /**
     * Success finishes the screen; the loading flag is taken from deleteCard.flow in loadingState.
     */
    private fun performDeleteCard() {
        viewModelScope.launch {
            try {
                deleteCard()
                    .onEach { result -> if (result is Outcome.Failure) emitError(result.error) }
                    .onEach { result -> if (result is Outcome.Success) onSuccess() }
                    .collect()
            } catch (e: Throwable) {
                e.log(this@CodeViewModel)
            }
        }
    }

    internal fun onSuccess() {
        emit(Effect.Finish)
    }

    /**
     * Ticks every 50 ms, so a duration of 30 seconds gives about 600 countDown updates before
     * onFinish.
     */
    private inner class Timer(duration: Duration) : CountDownTimer(
        /* millisInFuture = */ duration.inWholeMilliseconds,
        /* countDownInterval = */ 50.milliseconds.inWholeMilliseconds
    ) {
        override fun onTick(millisUntilFinished: Long) = onTimerTick(timeLeft = millisUntilFinished.milliseconds)
        override fun onFinish() = onTimerTimeout()
    }

    private fun startTimer() {
        val duration = getRemainingTimeStepSeconds()
        timerState.update { it?.cancel(); Timer(duration).start() }
    }

    /**
     * Starting the next timer and refetching together keeps the countdown in step with the code;
     * the new value then renders a new bitmap through codeState.
     */
    private fun onTimerTimeout() {
        codeEventLogger.onTimeout()
        startTimer()
        generateCode()
    }

    private fun onTimerTick(timeLeft: Duration) {
        updateState { state -> state.copy(countDown = toCountDown(timeLeft)) }
    }

    // The producer receives the raw value of _state, so a tick and a bitmap result build on each other.
    protected fun updateState(function: (State) -> State): State =
        _state.updateAndGet { function(it) }

    /**
     * The producer gets codeState.value, which already holds the fetched value, so writing back
     * into _codeState keeps that value along with the change.
     */
    private fun updateCode(producer: (Code) -> Code) = _codeState.update { codeState.value.let(producer) }

    /**
     * Merges the fetched value into _codeState here, as codeState does, so the consumer sees the
     * current code even from codeState's own onEach, which runs before codeState holds it.
     */
    private fun withCode(consumer: (Code) -> Unit) = consumer(_codeState.value update codeValueState.value)

    /**
     * A null code has nothing to render, so no bitmap job is started.
     */
    private fun onCodeChanged(code: String?) {
        if (code != null) performBitmapGeneration()
    }

    private fun emitAskDeleteCard() {
        emit(Effect.DisplayMessage(getAskDeleteDialog()))
    }

    /**
     * Only ClickPositive deletes the card; every other dialog action counts as cancelling.
     */
    @Deprecated("Use effect to outsource this.")
    private fun getAskDeleteDialog() = Dialog(
        title = R.string.delete_bbc_card.toUiText(),
        message = R.string.hint_delete_bbc_card.toUiText(),
        positiveButton = R.string.action_delete.toUiText(),
        negativeButton = R.string.action_cancel.toUiText(),
        tag = "Delete Firmenkundenkarte"
    ) { event ->
        if (event == AlertDialog.Action.ClickPositive) {
            onConfirmDeleteCardClicked()
        } else {
            onCancelDeleteCardClicked()
        }
    }

    /**
     * The message is always shown; Finish is emitted as well only when the error is an illegal
     * state.
     */
    internal fun emitError(error: Error) {
        emit(Effect.DisplayMessage(getMessage(error)))
        emitIf(error.isIllegalState, Effect.Finish)
    }
}
