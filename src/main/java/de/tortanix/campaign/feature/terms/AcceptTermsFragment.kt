/*
 * Shows the terms dialog and connects it to AcceptTermsViewModel. The content binding and the
 * dialog both send their actions to setEvent, and each state is drawn into the binding. Effects
 * either publish a Result under the Result class's bundle key or close the dialog.
 */
package de.tortanix.campaign.feature.terms

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.bundleKey
import de.tortanix.app.components.dialog.AlertDialogViewFragment
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow

/**
 * Asks to accept a campaign's terms before taking part; the answer goes back to the campaign's page.
 */
@AndroidEntryPoint(AlertDialogViewFragment::class)
class AcceptTermsFragment : Hilt_AcceptTermsFragment() {

    private val viewModel by viewModels<AcceptTermsViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun onDialogCreated(dialog: AlertDialog) {
        super.onDialogCreated(dialog)
        // The dialog's buttons go to the same setEvent as the content, so both paths reach one
        // onEvent.
        dialog.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // The view model emits Accepted before Finish in one call, so the result is set before
        // navigateBack closes the dialog.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is AcceptTermsContract.Effect.Accepted ->
                    setFragmentResult(AcceptTermsContract.Result::class.java.bundleKey, AcceptTermsContract.Result(it.accepted).asBundle())
                is AcceptTermsContract.Effect.Finish -> navigateBack()
            }
        }
    }
}
