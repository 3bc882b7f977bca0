/*
 * Shows the chooser of payment method kinds as an alert dialog. The binding and the dialog forward
 * events to the view model, and states are drawn into the binding. Effects send messages, close
 * the dialog or open the SEPA form.
 */
package de.tortanix.wallet.feature.paymentmethod.supported

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.dialog.AlertDialogViewFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaFragment

/**
 * Asks which kind of payment method to add.
 */
@AndroidEntryPoint(AlertDialogViewFragment::class)
class SupportedPaymentMethodListFragment : Hilt_SupportedPaymentMethodListFragment() {

    private val viewModel by viewModels<SupportedPaymentMethodListViewModel>()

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
        collectLifecycleFlow(viewModel.effects) {
            // NavigateToAddSepa opens AddSepaFragment on the parent manager, with the code as its
            // arguments. The view model emits Finish right after, which closes this dialog, and a
            // dialog held in this fragment's child manager would close with it.
            when (it) {
                is SupportedPaymentMethodListContract.Effect.Finish -> navigateBack()
                is SupportedPaymentMethodListContract.Effect.DisplayMessage -> sendMessage(it.message)
                is SupportedPaymentMethodListContract.Effect.NavigateToAddSepa -> AddSepaFragment()
                    .apply { arguments = AddSepaContract.Arguments(it.code).asBundle() }
                    .show(parentFragmentManager, AddSepaFragment::class.java.name)
            }
        }
    }
}
