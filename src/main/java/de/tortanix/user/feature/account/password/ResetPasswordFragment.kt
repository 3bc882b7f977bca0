/*
 * Hosts the reset-password screen as a dialog fragment: view actions go to the view model, each
 * state is drawn into the binding, and effects close the screen, show messages or open the
 * security question dialog. The dialog is shown on childFragmentManager. Its result comes back
 * through a listener on that same manager, which turns the answer into a SecurityAnswerChanged
 * action for the view model.
 */
package de.tortanix.user.feature.account.password

import android.os.Bundle
import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.bundleKey
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.app.components.getParcelable
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.account.securityquestion.SecurityQuestionContract
import de.tortanix.user.feature.account.securityquestion.SecurityQuestionFragment
import de.tortanix.user.feature.databinding.ContentResetPasswordBinding

/**
 * Requests the reset mail; when the server asks, the security question is put in its dialog and the request goes out
 * again with the answer.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class ResetPasswordFragment : Hilt_ResetPasswordFragment() {

    override val viewBinding: ContentResetPasswordBinding by viewBinding()

    private val viewModel by viewModels<ResetPasswordViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate, before any dialog can report back, and on
        // childFragmentManager because that is where the dialog is shown; it listens under the
        // Result class's bundle key and ignores a bundle that holds no result.
        childFragmentManager.setFragmentResultListener(SecurityQuestionContract.Result::class.java.bundleKey, this) { _, bundle ->
            bundle.getParcelable<SecurityQuestionContract.Result>()
                ?.let { viewModel.setEvent(ResetPasswordContract.Action.SecurityAnswerChanged(it.securityAnswer)) }
        }
    }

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
            // For AskForSecurityAnswer, the question travels to the dialog as its Arguments
            // bundle, and the dialog's tag is its class name.
            when (it) {
                is ResetPasswordContract.Effect.Finish -> navigateBack()
                is ResetPasswordContract.Effect.DisplayMessage -> sendMessage(it.message)
                is ResetPasswordContract.Effect.AskForSecurityAnswer -> SecurityQuestionFragment()
                    .apply { arguments = SecurityQuestionContract.Arguments(it.question).asBundle() }
                    .show(childFragmentManager, SecurityQuestionFragment::class.java.name)
            }
        }
    }
}
