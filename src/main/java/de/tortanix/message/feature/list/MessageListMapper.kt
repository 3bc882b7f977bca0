/*
 * Turns the messages and loading flag into list state, choosing the loading empty-view text while
 * a fetch runs.
 */
package de.tortanix.message.feature.list

import de.tortanix.message.domain.model.Message
import de.tortanix.message.feature.R
import de.tortanix.ui.text.toUiText

/**
 * Items are replaced as a whole on each update; with isLoading false, Default is chosen.
 */
internal fun MessageListContract.State.update(messages: List<Message>, isLoading: Boolean) = copy(
    items = messages.map { it.toItem() },
    emptyViewState = if (isLoading) MessageListContract.EmptyViewState.Loading else MessageListContract.EmptyViewState.Default,
    isLoading = isLoading,
)

/** Unread messages carry the "new" mark. */
private fun Message.toItem() = MessageListContract.Item(
    id = id,
    title = title.toUiText(),
    status = if (isRead) null else R.string.message_unread.toUiText(),
)
