/*
 * Wires the message list views and pushes state into them: setup installs the title,
 * pull-to-refresh, layout and adapter once, then setState updates loading, the empty view and the
 * items.
 */
package de.tortanix.message.feature.list

import androidx.recyclerview.widget.LinearLayoutManager
import de.tortanix.message.feature.R
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setState
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding

fun ContentRecyclerViewBinding.setup(onEvent: (MessageListContract.Action) -> Unit) {
    appbar.setTitle(R.string.messages.toUiText())
    swipeRefreshLayout.run {
        setOnRefreshListener {
            onEvent(MessageListContract.Action.Refresh)
            // The swipe spinner stops at once, because the toolbar progress bar shows loading from
            // the state.
            stop()
        }
        scrollableView = recyclerView
    }
    recyclerView.run {
        layoutManager = LinearLayoutManager(context)
        adapter = MessageAdapter(onEvent)
        emptyView = this@setup.emptyView
    }
}

/**
 * Call only after setup: items reach the list only through the MessageAdapter it installs, and
 * without it the cast gives null and the items are dropped.
 */
fun ContentRecyclerViewBinding.setState(state: MessageListContract.State) {
    appbar.progressBar.setLoading(state.isLoading)
    emptyView.setState(state.emptyViewState)
    (recyclerView.adapter as? MessageAdapter)?.update(state.items)
}
