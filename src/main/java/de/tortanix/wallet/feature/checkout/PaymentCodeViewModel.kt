/*
 * onStart runs a renewal loop that requests a code at once and then at each 30-second boundary.
 * Results do not come back from the call. They arrive through the use case's flow, which sets
 * loading, handles errors and shows each new code with its time. A limit error stops the loop and
 * empties the code until a later onStart.
 */
package de.tortanix.wallet.feature.checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getParcelable
import de.tortanix.app.ui.message.Toast
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.log.log
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.UiTextBuilder
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.checkout.usecase.GeneratePaymentCodeUseCase
import de.tortanix.wallet.feature.checkout.usecase.GenerateUiCodeUseCase
import de.tortanix.wallet.feature.checkout.util.TotpGenerator
import de.tortanix.wallet.feature.checkout.util.asTimestampText
import de.tortanix.whitelabel.domain.model.Authentication
import java.time.LocalDateTime
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Shows the payment code of the chosen payment method (or none) and renews it with every OTP time
 * step while the screen is shown; a logout closes the screen.
 */
@HiltViewModel
internal class PaymentCodeViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    savedState: SavedStateHandle,
    private val generatePaymentCodeUseCase: GeneratePaymentCodeUseCase,
    generateUiCodeUseCase: GenerateUiCodeUseCase,
    eventLogger: CodeEventLogger,
) : AbstractCodeViewModel(generateUiCodeUseCase, eventLogger) {

    private val arguments: CodeContract.Arguments? = savedState.getParcelable()

    /**
     * Each logout signal closes the screen; the property is kept only for this side effect.
     */
    private val onUnauthorized: SharedFlow<Authentication.Anonymous> = authentication.onUnauthenticated
        .onEach { emit(CodeContract.Effect.Finish) }
        .shareInEagerly()

    /**
     * For each outcome the loading flag is set first, then a failure or a new code is handled.
     */
    private val paymentCodes = generatePaymentCodeUseCase.flow
        .onEach { outcome -> setLoading(outcome.isLoading) }
        .onEach { outcome -> if (outcome is Outcome.Failure) onError(outcome.error) }
        .onEach { outcome -> if (outcome is Outcome.Success) onPaymentCode(outcome.data.code) }
        .shareInEagerly()

    private var renewal: Job? = null

    override fun onStart() {
        eventLogger.onPaymentCode()
        // A repeat onStart while the loop runs only logs; after a limit error has cancelled the
        // loop, a new loop starts.
        if (renewal?.isActive == true) return
        renewal = viewModelScope.launch {
            while (isActive) {
                generate()
                // Waits until the next multiple of the time step: 12,345 ms past a boundary waits
                // 17,655 ms, and exactly on a boundary waits the full 30,000 ms.
                delay(OTP_TIME_STEP.inWholeMilliseconds - System.currentTimeMillis() % OTP_TIME_STEP.inWholeMilliseconds)
            }
        }
    }

    private suspend fun generate() {
        try {
            generatePaymentCodeUseCase(PaymentCode.Request(arguments?.paymentMethodId, OTP_REQUEST))
        } catch (e: Throwable) {
            e.log(this@PaymentCodeViewModel)
        }
    }

    /**
     * Past the limit no code is renewed until the window ends; the customer is told until when.
     */
    private fun onError(error: Error) {
        // On the limit the loop stops and the code is emptied, so no earlier code stays on screen;
        // other errors go to the base class's emitError.
        if (error is PaymentCode.Error.LimitExceeded) {
            renewal?.cancel()
            updateCode { it.copy(data = null, humanReadable = null) }
            emit(CodeContract.Effect.DisplayMessage(Toast(error.expirationDate.asLimitText())))
        } else {
            emitError(error)
        }
    }

    /**
     * toLocalDateTime keeps the date and clock time of the given offset without converting to the
     * device's zone.
     */
    private fun OffsetDateTime.asLimitText(): UiText = UiTextBuilder()
        .append(R.string.error_payment_code_limit.toUiText())
        .append(" ")
        .append(toLocalDateTime().asTimestampText())

    private fun onPaymentCode(code: String) {
        updateCode { it.copy(data = code, humanReadable = code.toUiText()) }
        updateState { it.copy(timestamp = LocalDateTime.now().asTimestampText()) }
    }

    private companion object {
        /**
         * 10 minutes hold 20 steps of 30 seconds, so the loop alone requests up to 20 codes per
         * window against a limit of 30.
         */
        val OTP_TIME_STEP = 30.seconds
        val OTP_REQUEST = TotpGenerator.Request(
            limitTimeStep = 10.minutes,
            limit = 30,
            otpTimeStep = OTP_TIME_STEP,
            otpLength = 6,
        )
    }
}
