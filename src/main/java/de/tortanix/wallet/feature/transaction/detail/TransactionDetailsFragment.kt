/*
 * Hosts the details of one transaction and opens its sub-screens. Setup passes back clicks and
 * pull-to-refresh to the view model, and each State is rendered into the shared details layout.
 * Effects either open the receipt details or the return code on parentFragmentManager, show a
 * message, or go back.
 */
package de.tortanix.wallet.feature.transaction.detail

import de.tortanix.bela.presentation.wallet.checkout.ReturnCodeFragment
import de.tortanix.wallet.feature.checkout.CodeContract
import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.wallet.feature.receipt.details.ReceiptDetailsContract
import de.tortanix.wallet.feature.receipt.details.ReceiptDetailsFragment
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

/**
 * A transaction with its payment segments, its receipt and return receipts and the return code.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class TransactionDetailsFragment : Hilt_TransactionDetailsFragment() {

    override val viewBinding: ContentDetailsBinding by viewBinding()

    private val viewModel by viewModels<TransactionDetailsViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::onEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // Collecting state starts the view model's state flow and keeps the rows in step with it.
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            // Both navigation effects build the target fragment, put its contract Arguments into
            // the bundle and show it tagged by class name. For the return code, the effect's id
            // becomes CodeContract's code, so that effect must carry the code itself.
            when (it) {
                is TransactionDetailsContract.Effect.Finish -> navigateBack()
                is TransactionDetailsContract.Effect.DisplayMessage -> sendMessage(it.message)
                is TransactionDetailsContract.Effect.NavigateToReceipt -> ReceiptDetailsFragment()
                    .apply { arguments = ReceiptDetailsContract.Arguments(it.id).asBundle() }
                    .show(parentFragmentManager, ReceiptDetailsFragment::class.java.name)
                is TransactionDetailsContract.Effect.NavigateToReturnCode -> ReturnCodeFragment()
                    .apply { arguments = CodeContract.Arguments(code = it.id).asBundle() }
                    .show(parentFragmentManager, ReturnCodeFragment::class.java.name)
            }
        }
    }
}
