/*
 * Shows the update-email form as a full screen. Input goes to UpdateEmailViewModel, its state is
 * drawn into the binding, and its effects leave the screen or show a message. Collecting the state
 * also starts loading the account, whose current address the new one must differ from.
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
import de.tortanix.user.feature.databinding.ContentUpdateEmailBinding

/**
 * Asks for the new e-mail address twice; the server mails a confirmation link to it.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class UpdateEmailFragment : Hilt_UpdateEmailFragment() {

    override val viewBinding: ContentUpdateEmailBinding by viewBinding()

    private val viewModel by viewModels<UpdateEmailViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        // The back arrow leaves at once, bypassing the view model.
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Finish arrives after success, on a lost login, or on errors that end the screen.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is UpdateEmailContract.Effect.Finish -> navigateBack()
                is UpdateEmailContract.Effect.DisplayMessage -> sendMessage(it.message)
            }
        }
    }
}
