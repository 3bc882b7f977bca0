/*
 * Hosts the receipt details screen, which other screens open with show() and an Arguments bundle.
 * setupBinding routes back clicks and pull-to-refresh to the view model, registerUiStates renders
 * each State, and registerEvents turns one-off effects into navigation or messages.
 */
package de.tortanix.wallet.feature.receipt.details

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.wallet.feature.databinding.ContentReceiptBinding

/**
 * One receipt as the till printed it.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class ReceiptDetailsFragment : Hilt_ReceiptDetailsFragment() {

    override val viewBinding: ContentReceiptBinding by viewBinding()

    private val viewModel by viewModels<ReceiptDetailsViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::onEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // Collecting state also starts the view model's combined flow, whose onStart triggers the
        // first load, so the receipt is only fetched once this collector runs.
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Finish closes the screen through navigateBack, and DisplayMessage forwards the message
        // to sendMessage.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is ReceiptDetailsContract.Effect.Finish -> navigateBack()
                is ReceiptDetailsContract.Effect.DisplayMessage -> sendMessage(it.message)
            }
        }
    }
}
