/*
 * Runs a night mode choice in an alert dialog: the dialog's views and its AlertDialog both send
 * actions to one fragment-scoped view model. The state is drawn on the views. A Select effect
 * posts the chosen mode as a fragment result, while Finish closes the dialog.
 */
package de.tortanix.bela.presentation.settings

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.dialog.AlertDialog
import de.tortanix.app.components.dialog.AlertDialogViewFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.app.components.getBundleKey
import de.tortanix.preferences.feature.nightmode.NightModeContract
import de.tortanix.preferences.feature.nightmode.NightModeViewModel
import de.tortanix.preferences.feature.nightmode.setState
import de.tortanix.preferences.feature.nightmode.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow

/**
 * Lets the user pick the night mode; the choice goes to the parent as a fragment result under
 * [RESULT_KEY].
 */
@AndroidEntryPoint(AlertDialogViewFragment::class)
@TrackingScreen(screenName = "Night mode")
class NightModeFragment : Hilt_NightModeFragment() {

    private val viewModel: NightModeViewModel by viewModels()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.setup(viewModel::setEvent)
    }

    override fun onDialogCreated(dialog: AlertDialog) {
        super.onDialogCreated(dialog)
        // The AlertDialog is wired on its own once it exists, so it also sends its actions to the
        // same view model.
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
                is NightModeContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is NightModeContract.Effect.Finish -> navigateBack()
                is NightModeContract.Effect.Select -> setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to effect.nightMode))
            }
        }
    }

    companion object {
        /**
         * Derived from the Select effect class and used both as the request key and as the key of
         * the mode inside the bundle, so a listener must read the mode back under that same key.
         */
        val RESULT_KEY: String = NightModeContract.Effect.Select::class.java.getBundleKey()
    }
}
