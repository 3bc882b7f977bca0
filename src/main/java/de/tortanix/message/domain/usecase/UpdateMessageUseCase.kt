/*
 * Updates an inbox message by handing the request to the messages repository and returning its
 * flow of outcomes unchanged.
 */
package de.tortanix.message.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.message.domain.model.contract.MessageContracts.UpdateMessage
import de.tortanix.message.domain.repository.MessagesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class UpdateMessageUseCase @Inject constructor(private val messagesRepository: MessagesRepository) :
    ObservableOutcomeFlowUseCase<UpdateMessage.Request, UpdateMessage.Success>() {

    /**
     * Nothing is mapped or caught here, so progress, success and failure all come straight from
     * the repository.
     */
    override suspend fun doWork(params: UpdateMessage.Request): Flow<Outcome<UpdateMessage.Success, Error>> =
        messagesRepository.updateMessage(params)
}
