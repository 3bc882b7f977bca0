/*
 * Maps a loaded message into the detail state and binds that state to the screen, with the toolbar
 * menu sending delete clicks as actions.
 */
package de.tortanix.message.feature.detail

import de.tortanix.message.domain.model.Message
import de.tortanix.message.feature.R
import de.tortanix.message.feature.databinding.ContentMessageDetailBinding
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.inflateMenu
import de.tortanix.ui.toolbar.setOnMenuItemClickListener
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading

/**
 * A null message keeps the title and body already held, so a pending or failed reload does not
 * blank the screen; isLoading is always replaced.
 */
internal fun MessageDetailsContract.State.update(message: Message?, isLoading: Boolean) = copy(
    title = message?.title?.toUiText() ?: title,
    message = message?.source ?: this.message,
    isLoading = isLoading,
)

fun ContentMessageDetailBinding.setup(onEvent: (MessageDetailsContract.Action) -> Unit) {
    appbar.inflateMenu(R.menu.menu_message_detail)
    // Returns true only for the delete item, marking that click as handled.
    appbar.setOnMenuItemClickListener { menuItem ->
        if (menuItem.itemId == R.id.action_delete) {
            onEvent(MessageDetailsContract.Action.ClickDelete)
            true
        } else false
    }
}

/** The body is loaded once per message, not again on every state. */
fun ContentMessageDetailBinding.setState(state: MessageDetailsContract.State) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading)
    val message = state.message ?: return
    // The web view's tag holds the id it is showing, so changes to loading or title do not reload
    // it.
    if (webView.tag != message.messageId) {
        webView.tag = message.messageId
        webView.loadMessage(message)
    }
}
