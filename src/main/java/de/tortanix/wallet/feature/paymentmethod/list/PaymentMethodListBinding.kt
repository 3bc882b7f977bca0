/*
 * Wires up and draws the payment method list. setup maps search events, menu items and
 * swipe-to-refresh to actions, and it installs the adapter and the empty view. setState then
 * pushes the title, progress, menu visibility, empty view and items from each state.
 */
package de.tortanix.wallet.feature.paymentmethod.list

import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.ui.toolbar.SearchView
import de.tortanix.ui.toolbar.addSearchView
import de.tortanix.ui.toolbar.inflateMenu
import de.tortanix.ui.toolbar.setOnMenuItemClickListener
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setState
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.paymentmethod.list.PaymentMethodListContract.Action
import de.tortanix.wallet.feature.paymentmethod.list.PaymentMethodListContract.State
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding

fun ContentRecyclerViewBinding.setup(onEvent: (Action) -> Unit) {
    appbar.addSearchView { event ->
        onEvent(
            when (event) {
                is SearchView.Event.Closed -> Action.SearchClosed
                is SearchView.Event.Submit -> Action.SearchSubmit(event.query)
                is SearchView.Event.TextChanged -> Action.SearchTextChanged(event.newText)
            }
        )
    }
    // Returning true marks sort and add as handled. Other ids return false and are left to other
    // handlers.
    appbar.inflateMenu(R.menu.menu_pm_list)
    appbar.setOnMenuItemClickListener {
        when (it.itemId) {
            R.id.action_sort -> {
                onEvent(Action.ClickChangeSortingOrder)
                true
            }
            R.id.action_add -> {
                onEvent(Action.ClickAddPaymentMethod)
                true
            }
            else -> false
        }
    }
    swipeRefreshLayout.setOnRefreshListener {
        onEvent(Action.Refresh)
        // The swipe spinner stops at once, because loading is shown by the app bar's progress bar
        // from state.
        swipeRefreshLayout.stop()
    }
    swipeRefreshLayout.scrollableView = recyclerView
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = PaymentMethodAdapter(onEvent)
    recyclerView.emptyView = emptyView
}

fun ContentRecyclerViewBinding.setState(state: State) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading)
    // findItem returns null when the menu has no add entry, and then nothing changes.
    appbar.toolbar.menu.findItem(R.id.action_add)?.isVisible = state.canAddPaymentMethod
    emptyView.setState(state.emptyViewState)
    // After the new items are applied, the list jumps to the top unless the list passed to the
    // callback is empty. If no PaymentMethodAdapter is set, the update is skipped.
    adapter?.update(state.items) { if (it.isNotEmpty()) recyclerView.scrollToPosition(0) }
}

private val ContentRecyclerViewBinding.adapter: PaymentMethodAdapter?
    get() = recyclerView.adapter as? PaymentMethodAdapter
