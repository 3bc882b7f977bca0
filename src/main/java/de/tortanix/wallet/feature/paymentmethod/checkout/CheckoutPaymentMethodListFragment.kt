/*
 * Connects the checkout payment-method dialog to its view model. View and dialog events go to
 * setEvent and state updates are rendered on the binding. Effects close the dialog, show a message
 * or open the payment code.
 */
package de.tortanix.wallet.feature.paymentmethod.checkout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.dialog.AlertDialogViewFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.presentation.wallet.checkout.PaymentCodeFragment
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.wallet.feature.checkout.CodeContract

/**
 * Asks which payment method to pay with, then shows its payment code.
 */
@AndroidEntryPoint(AlertDialogViewFragment::class)
class CheckoutPaymentMethodListFragment : Hilt_CheckoutPaymentMethodListFragment() {

    private val viewModel by viewModels<CheckoutPaymentMethodListViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun onDialogCreated(dialog: AlertDialog) {
        super.onDialogCreated(dialog)
        dialog.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Every effect is handled; the view model sends navigation followed by Finish, so the
        // payment code is shown and then this dialog goes back.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is CheckoutPaymentMethodListContract.Effect.Finish -> navigateBack()
                is CheckoutPaymentMethodListContract.Effect.DisplayMessage -> sendMessage(it.message)
                is CheckoutPaymentMethodListContract.Effect.NavigateToPaymentCode -> PaymentCodeFragment()
                    .apply { arguments = CodeContract.Arguments(paymentMethodId = it.paymentMethodId).asBundle() }
                    .show(parentFragmentManager, PaymentCodeFragment::class.java.name)
            }
        }
    }
}
