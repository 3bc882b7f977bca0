/*
 * Reads the messages the Urban Airship message center inbox holds right now, without fetching, and
 * maps them to domain messages. It reports a one-hour expiration interval and no last-modified
 * time.
 */
package de.tortanix.message.data.datasource

import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.message.data.mapper.MessageMapper
import de.tortanix.message.domain.model.Message

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MessageLocalDataSource @Inject constructor(
    private val messageCenter: MessageCenter,
) : LocalDataSource, MessageDataSource {
    override val expirationInterval: Duration = 1.toDuration(DurationUnit.HOURS)

    /**
     * Looked up on each access instead of cached, so it follows whatever inbox the message center
     * returns.
     */
    private val inbox: Inbox get() = messageCenter.inbox

    override suspend fun clear() {
    }

    override suspend fun lastModified(): Long? = null

    fun getList(): Result<List<Message>, Error> {
        val messages = inbox.messages
        // Always a Success, even when the inbox holds no messages.
        return Result.Success(with(MessageMapper) { messages.mapToMessageList() })
    }
}
