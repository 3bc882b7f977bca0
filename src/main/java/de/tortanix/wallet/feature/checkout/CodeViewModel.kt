/*
 * Reads the screen arguments from the saved state when the view model is built. On start it sets
 * the coupon-code title and passes the argument's code to the base class, as both the code data
 * and the readable text.
 */
package de.tortanix.wallet.feature.checkout

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getParcelable
import de.tortanix.data.Error
import de.tortanix.ui.text.toUiText
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.checkout.usecase.GenerateUiCodeUseCase
import javax.inject.Inject

/**
 * Shows a coupon's code ([CodeContract.Arguments.code]) as QR code or barcode; without
 * a code the screen closes.
 */
@HiltViewModel
internal class CodeViewModel @Inject constructor(
    savedState: SavedStateHandle,
    generateUiCodeUseCase: GenerateUiCodeUseCase,
    eventLogger: CodeEventLogger,
) : AbstractCodeViewModel(generateUiCodeUseCase, eventLogger) {

    private val arguments: CodeContract.Arguments? = savedState.getParcelable()

    override fun onStart() {
        // Returning emitError's result ends onStart before any state is set, whether the arguments
        // or only their code are missing.
        val code = arguments?.code ?: return emitError(Error.IllegalState())
        updateState { it.copy(title = R.string.coupon_code.toUiText()) }
        updateCode { it.copy(data = code, humanReadable = code.toUiText()) }
    }
}
