/*
 * Hosts the account details screen: it binds the layout, renders state, and turns each effect into
 * a route, a message, a step back or the delete dialog.
 */
package de.tortanix.user.feature.account.detail

import androidx.fragment.app.viewModels
import android.viewbinding.library.dialogfragment.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.account.delete.DeleteAccountFragment
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

/**
 * The account of the signed-in customer; each row leads to its update.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class AccountDetailsFragment : Hilt_AccountDetailsFragment() {

    override val viewBinding: ContentDetailsBinding by viewBinding()

    private val viewModel by viewModels<AccountDetailsViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        // The back arrow leaves the screen directly, without going through the view model.
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::onEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // Each state clears and refills the whole list of details.
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Every effect must be carried out in the order emitted.
        collectLifecycleFlow(viewModel.effects) {
            // UpdateUser and UpdateDateOfBirth share the customer data route. Deleting has no
            // route: DeleteAccountFragment opens as a dialog on parentFragmentManager, tagged with
            // its class name, and closes itself through its own view model.
            when (it) {
                is AccountDetailsContract.Effect.Finish -> navigateBack()
                is AccountDetailsContract.Effect.DisplayMessage -> sendMessage(it.message)
                is AccountDetailsContract.Effect.NavigateToUpdateUser,
                is AccountDetailsContract.Effect.NavigateToUpdateDateOfBirth -> navigation.navigate(Route.UpdateCustomerData)
                is AccountDetailsContract.Effect.NavigateToUpdateAddress -> navigation.navigate(Route.UpdateCustomerAddress)
                is AccountDetailsContract.Effect.NavigateToUpdateEmail -> navigation.navigate(Route.UpdateEmail)
                is AccountDetailsContract.Effect.NavigateToUpdateMobile -> navigation.navigate(Route.UpdateMobile)
                is AccountDetailsContract.Effect.NavigateToUpdatePassword -> navigation.navigate(Route.UpdatePassword)
                is AccountDetailsContract.Effect.NavigateToLogout -> navigation.navigate(Route.Logout)
                is AccountDetailsContract.Effect.NavigateToDeleteAccount -> DeleteAccountFragment()
                    .show(parentFragmentManager, DeleteAccountFragment::class.java.name)
            }
        }
    }
}
