/*
 * Hosts the security-question screen. It forwards binding actions to the view model, redraws from
 * each state, and turns effects into navigation, messages or a fragment result. The back arrow is
 * wired by the binding to Cancel, so leaving goes through the view model rather than straight to
 * navigateBack.
 */
package de.tortanix.user.feature.account.securityquestion

import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import android.viewbinding.library.dialogfragment.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.bundleKey
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.user.feature.databinding.ContentSecurityQuestionBinding

/**
 * Asks for the answer to the account's security question and hands it back as [SecurityQuestionContract.Result].
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class SecurityQuestionFragment : Hilt_SecurityQuestionFragment() {

    override val viewBinding: ContentSecurityQuestionBinding by viewBinding()

    private val viewModel by viewModels<SecurityQuestionViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.setup(onEvent = viewModel::onEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is SecurityQuestionContract.Effect.Finish -> navigateBack()
                is SecurityQuestionContract.Effect.DisplayMessage -> sendMessage(it.message)
                is SecurityQuestionContract.Effect.SecurityAnswer -> setFragmentResult(
                    SecurityQuestionContract.Result::class.java.bundleKey,
                    SecurityQuestionContract.Result(it.answer).asBundle(),
                )
            }
        }
    }
}
