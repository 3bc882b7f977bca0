/*
 * Turns a barcode description into a displayed bitmap and state for a checkout code screen.
 * Changes to size or format update the code flow, and each emitted code is mapped to a bitmap
 * config, which starts a generation flow from the use case. That flow drives the loading flag,
 * error effects and the bitmap. The public state merges the stored screen state with the latest
 * code's readable text and bitmap, and runs the subclass's onStart when collection begins.
 */
package de.tortanix.wallet.feature.checkout

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.view.Size
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.checkout.usecase.GenerateUiCodeUseCase
import de.tortanix.whitelabel.feature.message.getMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * Base class for code screens; subclasses supply onStart and drive the stored state and code
 * through the protected helpers.
 */
@Suppress("TooManyFunctions")
internal abstract class AbstractCodeViewModel(
    private val generateUiCodeUseCase: GenerateUiCodeUseCase,
    protected val eventLogger: CodeEventLogger
) : MviViewModel<CodeContract.State, CodeContract.Action, CodeContract.Effect>() {

    /**
     * Holds the code description; every change is a trigger for regenerating the bitmap.
     */
    private val _code = MutableStateFlow(initialCode())
    /**
     * Bitmap generation happens in this onEach, so it runs only while this flow's upstream is
     * being collected.
     */
    protected val codeState = _code
        .onEach { onCodeChanged(it) }
        .stateInWhileSubscribed(_code)

    private val _bitmapState = MutableStateFlow<Bitmap?>(null)
    val bitmapState: StateFlow<Bitmap?> = _bitmapState.asStateFlow()

    private val _state = mutableStateFlow()
    /**
     * The bitmap and human-readable text always come from their own flows, so values written for
     * them through updateState are replaced here.
     */
    override val state = combine(
        _state,
        codeState,
        bitmapState
    ) { state, code, bitmap ->
        state.copy(bitmap = bitmap, humanReadableText = code.humanReadable)
    }.onStart { onStart() }
        .stateInWhileSubscribed(_state)

    protected abstract fun onStart()

    override fun onEvent(action: CodeContract.Action) {
        when (action) {
            is CodeContract.Action.ToggleFormat -> onToggleCode()
            is CodeContract.Action.SetSize -> onSizeChanged(action.size)
        }
    }

    override fun initialState(): CodeContract.State = CodeContract.State()

    private fun initialCode() = CodeContract.Code()

    protected fun updateState(
        update: (CodeContract.State) -> CodeContract.State
    ): CodeContract.State {
        // The update is applied to the value held in _state, so consecutive updates build on each
        // other before the combined state re-emits.
        return _state.updateAndGet { update(it) }
    }

    /**
     * Emits to codeState only when the new Code differs from the current one, so an unchanged copy
     * starts no regeneration.
     */
    protected fun updateCode(update: (CodeContract.Code) -> CodeContract.Code) {
        _code.update(update)
    }

    protected fun setLoading(loading: Boolean) {
        updateState { it.copy(isLoading = loading) }
    }

    /**
     * The message is shown first, and then Finish is emitted for an illegal-state error and for an
     * unauthorized error.
     */
    protected fun emitError(error: Error) {
        emit(CodeContract.Effect.DisplayMessage(message = getMessage(error)))
        emitIf(condition = error.isIllegalState, CodeContract.Effect.Finish)
        emitIf(condition = error.isUnauthorized, CodeContract.Effect.Finish)
    }

    private fun onSizeChanged(size: Size) =
        updateCode { state -> state.copy(size = size) }

    /**
     * QR_CODE switches to CODE_128, and any other format switches to QR_CODE, and the label is set
     * to offer the other format.
     */
    private fun onToggleCode() =
        updateCode { state ->
            state.copy(
                format = if (state.format == BarcodeFormat.QR_CODE) {
                    onShowBarcodeClicked()
                    BarcodeFormat.CODE_128
                } else {
                    onShowQrCodeClicked()
                    BarcodeFormat.QR_CODE
                }
            )
        }

    private fun onShowBarcodeClicked() {
        eventLogger.showBarcode()
        updateState { state ->
            state.copy(actionText = R.string.action_show_qr_code.toUiText())
        }
    }

    private fun onShowQrCodeClicked() {
        eventLogger.showQrCode()
        updateState { state ->
            state.copy(actionText = R.string.action_show_barcode.toUiText())
        }
    }

    /**
     * A null config means this code cannot be drawn yet, so no generation starts.
     */
    private fun onCodeChanged(code: CodeContract.Code) {
        toBitmapCodeConfig(code)?.let { generateBitmap(it) }
    }

    private fun onBitmapChanged(bitmap: Bitmap) {
        _bitmapState.update { bitmap }
    }

    /**
     * Each outcome sets loading from its own flag, and only successes replace the bitmap. Any
     * exception thrown while collecting is logged instead of reaching the caller.
     */
    private fun generateBitmap(config: BitmapCode.Config) {
        viewModelScope.launch {
            runCatching {
                generateUiCodeUseCase(config)
                    .onEach { setLoading(it.isLoading) }
                    .onEach { if (it is Outcome.Failure) emitError(it.error) }
                    .onEach { if (it is Outcome.Success) onBitmapChanged(it.data) }
                    .collect()
            }.onFailure { error -> error.log(this@AbstractCodeViewModel) }
        }
    }
}
