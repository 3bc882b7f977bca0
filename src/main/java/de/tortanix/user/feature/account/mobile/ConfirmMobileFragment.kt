/*
 * Hosts the confirm-code screen as a dialog fragment. Setup wires the binding's callbacks to the
 * view model, each state from the view model is drawn into the binding, and effects are collected
 * separately to close the screen or pass a message on.
 */
package de.tortanix.user.feature.account.mobile

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.databinding.ContentConfirmMobileBinding

/**
 * Confirms the new mobile number with the texted code.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class ConfirmMobileFragment : Hilt_ConfirmMobileFragment() {

    override val viewBinding: ContentConfirmMobileBinding by viewBinding()

    private val viewModel by viewModels<ConfirmMobileViewModel>()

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
            // Finish closes the screen, and DisplayMessage hands its message to sendMessage.
            when (it) {
                is ConfirmMobileContract.Effect.Finish -> navigateBack()
                is ConfirmMobileContract.Effect.DisplayMessage -> sendMessage(it.message)
            }
        }
    }
}
