/*
 * Contract for inbox messages. It offers a StateFlow of the current list and Flows of Outcome for
 * loading all messages or one by id, deleting one and setting the read flag, plus sync and clear
 * without a result.
 */
package de.tortanix.message.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.message.domain.model.Message
import de.tortanix.message.domain.model.contract.MessageContracts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MessagesRepository {
    /**
     * GetMessagesUseCase relays values after the first one collected as successes.
     */
    val messageListFlow: StateFlow<List<Message>>

    suspend fun getMessages(request: Request): Flow<Outcome<List<Message>, Error>>

    suspend fun getMessage(request: RequestById): Flow<Outcome<Message, Error>>

    suspend fun deleteMessage(request: MessageContracts.DeleteMessage.Request): Flow<Outcome<MessageContracts.DeleteMessage.Success, Error>>

    suspend fun updateMessage(request: MessageContracts.UpdateMessage.Request): Flow<Outcome<MessageContracts.UpdateMessage.Success, Error>>

    suspend fun sync()

    suspend fun clear()
}
