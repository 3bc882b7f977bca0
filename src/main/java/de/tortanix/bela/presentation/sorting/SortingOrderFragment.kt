/*
 * Shows the sorting order choice inside an AlertDialog and drives it from SortingOrderViewModel.
 * Both the content binding and the dialog pass user input to setEvent, and state is rendered
 * through setState. Effects post a message, close the screen, or hand the chosen order back.
 * newInstance and the reader of the arguments share the Arguments type through its derived bundle
 * key, and the parent reads the choice under RESULT_KEY.
 */
package de.tortanix.bela.presentation.sorting

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.dialog.AlertDialog
import de.tortanix.app.components.dialog.AlertDialogViewFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.app.components.getBundleKey
import de.tortanix.preferences.feature.sorting.SortingOrderContract
import de.tortanix.preferences.feature.sorting.SortingOrderViewModel
import de.tortanix.preferences.feature.sorting.setState
import de.tortanix.preferences.feature.sorting.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.whitelabel.domain.model.SortingOrder

/**
 * Lets the user pick one of the given sorting orders; the choice goes to the parent as a fragment
 * result under [RESULT_KEY].
 */
@AndroidEntryPoint(AlertDialogViewFragment::class)
@TrackingScreen(screenName = "Sorting order")
class SortingOrderFragment : Hilt_SortingOrderFragment() {

    private val viewModel: SortingOrderViewModel by viewModels()

    override fun setupBinding() {
        super.setupBinding()
        // Wires the content views; the dialog's own controls are wired separately in
        // onDialogCreated.
        viewBinding.setup(viewModel::setEvent)
    }

    override fun onDialogCreated(dialog: AlertDialog) {
        super.onDialogCreated(dialog)
        // Runs once the dialog exists and connects its controls to the same setEvent, so input
        // from either place reaches one view model.
        dialog.setup(viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is SortingOrderContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is SortingOrderContract.Effect.Finish -> navigateBack()
                is SortingOrderContract.Effect.Select -> setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to effect.order))
            }
        }
    }

    companion object {
        /**
         * Derived from the Select effect class rather than written as a literal, so the sender and
         * the parent's listener cannot drift apart. The parent must listen on the fragment manager
         * that setFragmentResult targets, which is this fragment's parent manager.
         */
        val RESULT_KEY: String = SortingOrderContract.Effect.Select::class.java.getBundleKey()

        fun newInstance(sortingOrders: List<SortingOrder>) = SortingOrderFragment().apply {
            // Stored under the key derived from the Arguments class, so whatever reads the list
            // back must derive its key the same way.
            arguments = bundleOf(
                SortingOrderContract.Arguments::class.java.getBundleKey() to SortingOrderContract.Arguments(sortingOrders)
            )
        }
    }
}
