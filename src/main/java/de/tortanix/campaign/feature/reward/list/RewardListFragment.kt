/*
 * Shows a campaign's rewards in the shared cards list layout. It sends view actions to
 * RewardListViewModel and draws the states that come back. Each effect either closes the screen,
 * shows a message or is dropped.
 */
package de.tortanix.campaign.feature.reward.list

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewCardsBinding

/**
 * The rewards of a campaign; each can be put on the shopping list.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class RewardListFragment : Hilt_RewardListFragment() {

    override val viewBinding: ContentRecyclerViewCardsBinding by viewBinding()

    private val viewModel by viewModels<RewardListViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        // The back arrow closes the screen the same way a Finish effect does.
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // Each new state from the view model is drawn onto the list binding.
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Each effect is handled once; a message is handed to sendMessage.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is RewardListContract.Effect.Finish -> navigateBack()
                is RewardListContract.Effect.DisplayMessage -> sendMessage(it.message)
                // The app has no screen of a single reward.
                is RewardListContract.Effect.NavigateToReward -> Unit
            }
        }
    }
}
