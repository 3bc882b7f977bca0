/*
 * Reads its arguments from the saved state under the key built from the arguments class. On start
 * it puts the return-code title and the receipt id into the shared code screen, and a missing
 * argument or code is reported as an illegal-state error instead.
 */
package de.tortanix.wallet.feature.checkout

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.data.Error
import de.tortanix.ui.text.toUiText
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.checkout.usecase.GenerateUiCodeUseCase
import javax.inject.Inject

/**
 * Shows the receipt id of a purchase as a code that the till scans when goods are brought back.
 */
@HiltViewModel
internal class ReturnCodeViewModel @Inject constructor(
    savedState: SavedStateHandle,
    generateUiCodeUseCase: GenerateUiCodeUseCase,
    eventLogger: CodeEventLogger,
) : AbstractCodeViewModel(generateUiCodeUseCase, eventLogger) {

    private val arguments: CodeContract.Arguments? =
        savedState.get<CodeContract.Arguments>(getBundleKey(CodeContract.Arguments::class.java))

    override fun onStart() {
        val code = arguments?.code
        // Both a missing argument bundle and a missing code land here.
        if (code == null) {
            emitError(Error.IllegalState())
        } else {
            updateState { it.copy(title = R.string.return_code.toUiText()) }
            updateCode { it.copy(data = code, humanReadable = code.toUiText()) }
        }
    }
}
