/*
 * Hosts the delete confirmation as an alert dialog and connects it to the security question
 * dialog. When the view model asks for an answer, a SecurityQuestionFragment opens as a child with
 * the question. Its result comes back as a fragment result and is sent on as a SecurityAnswer
 * action, which retries the deletion.
 */
package de.tortanix.user.feature.account.delete

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.bundleKey
import de.tortanix.app.components.dialog.AlertDialogViewFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.app.components.getParcelable
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.user.feature.account.securityquestion.SecurityQuestionContract
import de.tortanix.user.feature.account.securityquestion.SecurityQuestionFragment

/**
 * Confirms the deletion of the account; the answer to the security question is asked for when the server
 * wants it.
 */
@AndroidEntryPoint(AlertDialogViewFragment::class)
class DeleteAccountFragment : Hilt_DeleteAccountFragment() {

    private val viewModel by viewModels<DeleteAccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as owner, so the listener is back in place
        // after recreation and results arrive only while the fragment is started. The listener and
        // the question dialog share childFragmentManager and the Result class's bundle key. A
        // bundle without a Result is ignored.
        childFragmentManager.setFragmentResultListener(SecurityQuestionContract.Result::class.java.bundleKey, this) { _, bundle ->
            bundle.getParcelable<SecurityQuestionContract.Result>()
                ?.let { viewModel.setEvent(DeleteAccountContract.Action.SecurityAnswer(it.securityAnswer)) }
        }
    }

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun onDialogCreated(dialog: AlertDialog) {
        super.onDialogCreated(dialog)
        // The dialog itself reports cancellation, which the content binding can't see.
        dialog.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Every effect must be carried out in the order emitted; an error sends a message and then
        // Finish.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is DeleteAccountContract.Effect.Finish -> navigateBack()
                is DeleteAccountContract.Effect.DisplayMessage -> sendMessage(it.message)
                is DeleteAccountContract.Effect.AskForSecurityAnswer -> SecurityQuestionFragment()
                    .apply { arguments = SecurityQuestionContract.Arguments(it.question).asBundle() }
                    .show(childFragmentManager, SecurityQuestionFragment::class.java.name)
            }
        }
    }
}
