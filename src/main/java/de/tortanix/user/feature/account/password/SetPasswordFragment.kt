/*
 * Hosts the set-password screen as a dialog fragment: view actions go to the view model, each
 * state is drawn into the binding, and effects close the screen, show messages or go to the login
 * route.
 */
package de.tortanix.user.feature.account.password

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
import de.tortanix.user.feature.databinding.ContentSetPasswordBinding

/**
 * Sets a new password with the code of the reset mail's link (deep link).
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class SetPasswordFragment : Hilt_SetPasswordFragment() {

    override val viewBinding: ContentSetPasswordBinding by viewBinding()

    private val viewModel by viewModels<SetPasswordViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // Every action goes straight to the view model's setEvent.
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            // NavigateToLogin goes through the app's navigation to Route.Login; the view model
            // emits it between the success message and Finish.
            when (it) {
                is SetPasswordContract.Effect.Finish -> navigateBack()
                is SetPasswordContract.Effect.DisplayMessage -> sendMessage(it.message)
                is SetPasswordContract.Effect.NavigateToLogin -> navigation.navigate(Route.Login)
            }
        }
    }
}
