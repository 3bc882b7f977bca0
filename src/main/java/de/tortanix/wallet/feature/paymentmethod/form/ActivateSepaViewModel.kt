/*
 * Sets up the shared confirmation view model for SEPA activation. The parent receives the saved
 * state, authentication, the lookup use case and the activation result flow. This subclass
 * supplies the dialog texts, the success message, the description of the method, the confirm call
 * and cancel logging.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.UiTextBuilder
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.UserSepa
import de.tortanix.wallet.domain.model.contract.UserSepaContracts
import de.tortanix.wallet.domain.usecase.ActivateSepaUseCase
import de.tortanix.wallet.domain.usecase.GetPaymentMethodByIdUseCase
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger
import javax.inject.Inject

/**
 * Asks to grant the SEPA mandate of a pending SEPA account, then activates it.
 */
@HiltViewModel
class ActivateSepaViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    authenticationUseCase: AuthenticationUseCase,
    getPaymentMethodByIdUseCase: GetPaymentMethodByIdUseCase,
    private val activateSepaUseCase: ActivateSepaUseCase,
    private val eventLogger: PaymentMethodEventLogger,
) : ConfirmPaymentMethodViewModel(
    savedStateHandle,
    authenticationUseCase,
    getPaymentMethodByIdUseCase,
    activateSepaUseCase.flow,
) {

    /**
     * A getter, so a new UiText is built on each read.
     */
    override val successMessage: UiText get() = R.string.success_activate_sepa.toUiText()

    override fun initialState() = ConfirmPaymentMethodContract.State(
        title = R.string.activate_sepa.toUiText(),
        message = R.string.hint_activate_sepa_mandate.toUiText(),
        positiveButton = R.string.action_activate.toUiText(),
        negativeButton = R.string.action_cancel.toUiText(),
    )

    /** The mandate reference tells which mandate is granted. */
    override fun describe(paymentMethod: UserPaymentMethod): UiText {
        // A method that is not a UserSepa, or that has no mandate reference, falls back to the
        // plain hint. Otherwise the hint, a newline, the reference label, ": " and the reference
        // are joined.
        val reference = (paymentMethod as? UserSepa)?.mandateReference ?: return R.string.hint_activate_sepa_mandate.toUiText()
        return UiTextBuilder()
            .append(R.string.hint_activate_sepa_mandate.toUiText())
            .append("\n")
            .append(R.string.sepa_mandate_reference.toUiText())
            .append(": ")
            .append(reference)
    }

    /**
     * Logs before the call, so the event is recorded even if activation then fails. The outcome is
     * observed through activateSepaUseCase.flow, which is handed to the parent.
     */
    override suspend fun confirm(id: String) {
        eventLogger.onActivateSepa()
        activateSepaUseCase(UserSepaContracts.ActivateSepa.Request(id))
    }

    /**
     * Cancel only logs here; anything else done on cancel is left to the parent.
     */
    override fun onCancel() = eventLogger.onClickCancel()
}
