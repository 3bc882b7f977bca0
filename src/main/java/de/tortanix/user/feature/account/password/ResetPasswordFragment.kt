package de.tortanix.user.feature.account.password

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.databinding.ContentResetPasswordBinding

/**
 * Requests the reset mail; when the server asks, the answer to the security question is entered below the e-mail address.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class ResetPasswordFragment : Hilt_ResetPasswordFragment() {

    override val viewBinding: ContentResetPasswordBinding by viewBinding()

    private val viewModel by viewModels<ResetPasswordViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is ResetPasswordContract.Effect.Finish -> navigateBack()
                is ResetPasswordContract.Effect.DisplayMessage -> sendMessage(it.message)
                is ResetPasswordContract.Effect.AskForSecurityAnswer -> Unit
            }
        }
    }
}
