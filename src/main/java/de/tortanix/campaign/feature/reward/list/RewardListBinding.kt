/*
 * setup wires pull-to-refresh, the layout manager, the reward adapter and the empty view once.
 * setState is then called with each new State to update the app bar, empty view and list. setState
 * relies on setup having installed a RewardAdapter; otherwise the lookup yields null and the list
 * update is skipped.
 */
package de.tortanix.campaign.feature.reward.list

import androidx.recyclerview.widget.LinearLayoutManager

import de.tortanix.campaign.feature.R
import de.tortanix.campaign.feature.reward.list.RewardListContract.Action
import de.tortanix.campaign.feature.reward.list.RewardListContract.State
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setState as setEmptyViewState
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewCardsBinding

internal fun ContentRecyclerViewCardsBinding.setup(
    onEvent: (Action) -> Unit,
) {
    swipeRefreshLayout.run {
        setOnRefreshListener {
            onEvent(Action.Refresh)
            // The swipe spinner stops right away, since loading is shown by the app bar's progress
            // bar.
            stop()
        }
        scrollableView = recyclerView
    }
    recyclerView.run {
        layoutManager = LinearLayoutManager(context)
        adapter = RewardAdapter(onEvent).apply {
            // The add-to-shopping-list label goes on every row's action button.
            actionText = R.string.action_add_to_shopping_list.toUiText()
        }
        emptyView = this@setup.emptyView
    }
}

internal fun ContentRecyclerViewCardsBinding.setState(state: State) {
    appbar.run {
        setTitle(state.title)
        setSubtitle(state.subtitle)
        progressBar.setLoading(state.isLoading)
    }
    emptyView.setEmptyViewState(state.emptyViewState)
    // Once the new items are applied, a non-empty list jumps back to its first row; an empty list
    // does not scroll.
    adapter?.update(state.items) {
        if (it.isNotEmpty()) {
            recyclerView.scrollToPosition(0)
        }
    }
}

private val ContentRecyclerViewCardsBinding.adapter get() = recyclerView.adapter as? RewardAdapter
