/*
 * Shows the e-mail confirmation as a full screen with a progress toolbar. It draws
 * ConfirmEmailViewModel's state and turns its effects into navigation or messages. Collecting the
 * state is what makes the view model send the code, so the confirmation starts once the fragment's
 * lifecycle begins collecting.
 */
package de.tortanix.user.feature.account.email

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.databinding.ContentProgressBinding

/**
 * Confirms the new e-mail address with the code of the mail's link (deep link).
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class ConfirmEmailFragment : Hilt_ConfirmEmailFragment() {

    override val viewBinding: ContentProgressBinding by viewBinding()

    private val viewModel by viewModels<ConfirmEmailViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        // The back arrow navigates directly instead of sending Cancel, so no cancel click is
        // logged for it.
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Finish leaves the screen, and DisplayMessage hands its message on to the app's message
        // display.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is ConfirmEmailContract.Effect.Finish -> navigateBack()
                is ConfirmEmailContract.Effect.DisplayMessage -> sendMessage(it.message)
            }
        }
    }
}
