/*
 * Loads one message by id by passing the request to the messages repository and returning its
 * Outcome flow unchanged, for the ObservableOutcomeFlowUseCase base to run.
 */
package de.tortanix.message.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.message.domain.model.Message
import de.tortanix.message.domain.repository.MessagesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetMessageByIdUseCase @Inject constructor(private val messagesRepository: MessagesRepository) :
    ObservableOutcomeFlowUseCase<RequestById, Message>() {

    override suspend fun doWork(params: RequestById): Flow<Outcome<Message, Error>> =
        messagesRepository.getMessage(params)
}
