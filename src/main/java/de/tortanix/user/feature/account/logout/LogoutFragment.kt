/*
 * Shows the logout confirmation as an alert dialog with its own view. Actions from the view and
 * from the dialog's buttons both go to LogoutViewModel. Its state is drawn into both, and its
 * effects close the screen or show a message.
 */
package de.tortanix.user.feature.account.logout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.dialog.AlertDialogViewFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow

/**
 * Asks to confirm the logout.
 */
@AndroidEntryPoint(AlertDialogViewFragment::class)
class LogoutFragment : Hilt_LogoutFragment() {

    private val viewModel by viewModels<LogoutViewModel>()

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
        collectLatestLifecycleFlow(viewModel.state) { state ->
            viewBinding.setState(state)
            // getDialog() can be null before the dialog is created; in that case only the view is
            // updated.
            getDialog()?.setState(state)
        }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is LogoutContract.Effect.Finish -> navigateBack()
                is LogoutContract.Effect.DisplayMessage -> sendMessage(it.message)
            }
        }
    }
}
