/*
 * Screen for the transaction list. It binds the recycler-view content layout and forwards user
 * actions to TransactionListViewModel. It draws each state the view model publishes and turns the
 * view model's one-off effects into navigation or messages. Each setup and register hook calls the
 * superclass first, then adds this screen's wiring.
 */
package de.tortanix.wallet.feature.transaction.list

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding

/**
 * The customer's transactions, or those of the payment method named in the arguments.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class TransactionListFragment : Hilt_TransactionListFragment() {

    override val viewBinding: ContentRecyclerViewBinding by viewBinding()

    private val viewModel by viewModels<TransactionListViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // Every user action from the binding goes straight to the view model's onEvent; the screen
        // itself keeps no state.
        viewBinding.setup(onEvent = viewModel::onEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            // Effects are collected apart from the state, which is drawn as a whole on each
            // emission: Finish goes back, a message is sent, and a transaction id opens the
            // details route.
            when (it) {
                is TransactionListContract.Effect.Finish -> navigateBack()
                is TransactionListContract.Effect.DisplayMessage -> sendMessage(it.message)
                is TransactionListContract.Effect.NavigateToTransaction -> navigation.navigate(Route.TransactionDetails(it.id))
            }
        }
    }
}
