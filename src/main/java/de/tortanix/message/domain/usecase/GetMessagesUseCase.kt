/*
 * Loads the inbox list and keeps forwarding later list changes. Explicit loads run through doWork
 * into the base class's workerFlow. Values of the repository's message list after the first one
 * collected are wrapped as successes and merged into the same flow.
 */
package de.tortanix.message.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.message.domain.model.Message
import de.tortanix.message.domain.repository.MessagesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class GetMessagesUseCase @Inject constructor(private val messagesRepository: MessagesRepository) :
    ObservableOutcomeFlowUseCase<Request, List<Message>>() {

    /**
     * Lists reloaded after a message was read or deleted (elsewhere) reach the observers too.
     */
    override val flow: Flow<Outcome<List<Message>, Error>> = merge(
        messagesRepository.messageListFlow.drop(1).map { Outcome.Success(it) },
        workerFlow,
    )

    /**
     * Passes the request through unchanged to the repository.
     */
    override suspend fun doWork(params: Request): Flow<Outcome<List<Message>, Error>> =
        messagesRepository.getMessages(params)
}
