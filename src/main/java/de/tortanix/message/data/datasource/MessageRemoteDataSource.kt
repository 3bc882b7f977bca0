/*
 * Wraps the Urban Airship inbox in calls that return Result values: a fetch-then-read list, a
 * single lookup, deletion and read-state changes. getList suspends until the inbox fetch callback
 * reports its status, while the other calls return at once. A missing id yields
 * Error.Data.NotFound.
 */
package de.tortanix.message.data.datasource

import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.message.data.mapper.MessageMapper
import de.tortanix.message.domain.model.Message
import de.tortanix.message.domain.model.contract.MessageContracts.DeleteMessage
import de.tortanix.message.domain.model.contract.MessageContracts.UpdateMessage

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class MessageRemoteDataSource
@Inject
constructor(private val messageCenter: MessageCenter) : MessageDataSource {
    private val inbox: Inbox
        get() = messageCenter.inbox

    // Returns what the inbox holds once the fetch callback reports success, else a Failure.
    suspend fun getList(): Result<List<Message>, Error> {
        // Waits for the inbox refresh to finish before reading the messages.
        val fetched = suspendCancellableCoroutine<Boolean> { continuation ->
            inbox.fetchMessages { status ->
                continuation.resume(status)
            }
        }
        // A failed fetch does not fall back to the messages already held in the inbox.
        if (!fetched) return Result.Failure(Error.Failure)
        val messages = inbox.messages
        return Result.Success(with(MessageMapper) { messages.mapToMessageList() })
    }

    fun getMessage(id: String): Result<Message, Error> {
        // A missing id leaves through the elvis return with Error.Data.NotFound.
        val message = inbox.getMessage(id)?.let { with(MessageMapper) { it.mapToMessage() } }
            ?: return Result.Failure(Error.Data.NotFound)
        return Result.Success(message)
    }

    fun delete(request: DeleteMessage.Request): Result<DeleteMessage.Success, Error> {
        // Success is returned whether or not the id existed; deleteMessages takes a set, here
        // holding one id.
        inbox.deleteMessages(mutableSetOf(request.id))
        return Result.Success(DeleteMessage.Success)
    }

    fun update(request: UpdateMessage.Request): Result<UpdateMessage.Success, Error> {
        val message = inbox.getMessage(request.id)
            ?: return Result.Failure(Error.Data.NotFound)
        // Any request other than Read marks the message unread, and the returned flag is true only
        // for Read.
        val status = when (request) {
            is UpdateMessage.Request.Read -> {
                message.markRead()
                true
            }

            else -> {
                message.markUnread()
                false
            }
        }
        return Result.Success(UpdateMessage.Success(status))
    }
}
