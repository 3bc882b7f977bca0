/*
 * Hosts the device list as an alert dialog. Clicks in the view and on the dialog's own buttons
 * both go to TokenDeviceListViewModel as actions, and its state is drawn into the view binding.
 * Its effects close the dialog, show a message or hand the token back. The token result is set
 * under the bundle key of DeviceListContract.Result, the key LoginFragment listens on in its child
 * fragment manager.
 */
package de.tortanix.user.feature.account.device.list

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.bundleKey
import de.tortanix.app.components.dialog.AlertDialogViewFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow

/**
 * The devices of the account, shown over the login by the token of the device-limit error; the one picked is
 * removed and the token goes back to the login.
 */
@AndroidEntryPoint(AlertDialogViewFragment::class)
class TokenDeviceListFragment : Hilt_TokenDeviceListFragment() {

    private val viewModel by viewModels<TokenDeviceListViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        // Each view action is forwarded unchanged to the view model.
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun onDialogCreated(dialog: AlertDialog) {
        super.onDialogCreated(dialog)
        // The dialog's own buttons can only be bound once the dialog exists, and they share the
        // same handler as the view.
        dialog.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            // Success only sets the fragment result; it does not navigate back by itself.
            when (it) {
                is DeviceListContract.Effect.Finish -> navigateBack()
                is DeviceListContract.Effect.DisplayMessage -> sendMessage(it.message)
                is DeviceListContract.Effect.Success ->
                    setFragmentResult(DeviceListContract.Result::class.java.bundleKey, DeviceListContract.Result(it.token).asBundle())
            }
        }
    }
}
