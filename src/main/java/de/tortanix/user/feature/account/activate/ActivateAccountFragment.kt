/*
 * Hosts the activation screen: it binds the layout, renders the view model's state and carries out
 * its effects. Collecting state is what starts the activation, because the view model's state flow
 * triggers the request when collection starts.
 */
package de.tortanix.user.feature.account.activate

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.databinding.ContentProgressBinding

/**
 * Activates the account with the code of the activation mail's link (deep link).
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class ActivateAccountFragment : Hilt_ActivateAccountFragment() {

    override val viewBinding: ContentProgressBinding by viewBinding()

    private val viewModel by viewModels<ActivateAccountViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        // The app bar's back arrow leaves the screen directly, without sending Cancel or logging
        // it.
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Every effect must be carried out in the order emitted. A success sends a message, the
        // login route and Finish, and all three are needed.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is ActivateAccountContract.Effect.Finish -> navigateBack()
                is ActivateAccountContract.Effect.DisplayMessage -> sendMessage(it.message)
                is ActivateAccountContract.Effect.NavigateToLogin -> navigation.navigate(Route.Login)
            }
        }
    }
}
