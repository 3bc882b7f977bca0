/*
 * Fills the confirmation base with deletion. It passes the delete use case's flow up as
 * actionFlow, so the base shows the success toast and finishes once the delete succeeds, and
 * confirm only has to start the request. The initial state carries the title, the button labels
 * and a generic hint, which describe later extends with the method's name.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.UiTextBuilder
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts
import de.tortanix.wallet.domain.usecase.DeletePaymentMethodUseCase
import de.tortanix.wallet.domain.usecase.GetPaymentMethodByIdUseCase
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger
import javax.inject.Inject

/**
 * Asks to confirm the deletion of a payment method, then deletes it.
 */
@HiltViewModel
class DeletePaymentMethodViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    authenticationUseCase: AuthenticationUseCase,
    getPaymentMethodByIdUseCase: GetPaymentMethodByIdUseCase,
    private val deletePaymentMethodUseCase: DeletePaymentMethodUseCase,
    private val eventLogger: PaymentMethodEventLogger,
) : ConfirmPaymentMethodViewModel(
    savedStateHandle,
    authenticationUseCase,
    getPaymentMethodByIdUseCase,
    deletePaymentMethodUseCase.flow,
) {

    /**
     * This is a getter, so the text is built anew each time the base's success handling reads it.
     */
    override val successMessage: UiText get() = R.string.success_delete_payment_method.toUiText()

    override fun initialState() = ConfirmPaymentMethodContract.State(
        title = R.string.delete_payment_method.toUiText(),
        message = R.string.hint_delete_payment_method.toUiText(),
        positiveButton = R.string.action_delete.toUiText(),
        negativeButton = R.string.action_cancel.toUiText(),
    )

    /**
     * The message is the hint, a newline and the name. For a method named "Main account", the hint
     * is followed by "Main account" on its own line.
     */
    override fun describe(paymentMethod: UserPaymentMethod): UiText = UiTextBuilder()
        .append(R.string.hint_delete_payment_method.toUiText())
        .append("\n")
        .append(paymentMethod.name)

    override suspend fun confirm(id: String) {
        // The event is logged before the request, so it is recorded even if the request throws;
        // the base catches and logs that throw.
        eventLogger.onDeletePaymentMethod()
        deletePaymentMethodUseCase(UserPaymentMethodContracts.DeletePaymentMethod.Request(id))
    }

    override fun onCancel() = eventLogger.onClickCancel()
}
