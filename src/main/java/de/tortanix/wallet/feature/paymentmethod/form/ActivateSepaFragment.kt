/*
 * Shows the SEPA activation confirmation as an alert dialog. The button layout and the dialog's
 * own cancel both feed the activation view model, its state fills the title, message and buttons,
 * and its effects either post a message or close the dialog.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.dialog.AlertDialogViewFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow

/**
 * Asks to grant the SEPA mandate of a pending SEPA account.
 */
@AndroidEntryPoint(AlertDialogViewFragment::class)
class ActivateSepaFragment : Hilt_ActivateSepaFragment() {

    private val viewModel by viewModels<ActivateSepaViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    /**
     * Cancelling the dialog itself sends the same Cancel action as the negative button.
     */
    override fun onDialogCreated(dialog: AlertDialog) {
        super.onDialogCreated(dialog)
        dialog.setup(onEvent = viewModel::setEvent)
    }

    /**
     * State only fills the layout; closing happens solely through the Finish effect below.
     */
    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is ConfirmPaymentMethodContract.Effect.Finish -> navigateBack()
                is ConfirmPaymentMethodContract.Effect.DisplayMessage -> sendMessage(it.message)
            }
        }
    }
}
