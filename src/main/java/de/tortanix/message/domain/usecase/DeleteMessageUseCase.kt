/*
 * Deletes one message by handing the request to the messages repository and returning its Outcome
 * flow unchanged. Running and observing it is left to the ObservableOutcomeFlowUseCase base class.
 */
package de.tortanix.message.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.message.domain.model.contract.MessageContracts.DeleteMessage
import de.tortanix.message.domain.repository.MessagesRepository
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class DeleteMessageUseCase @Inject constructor(private val messagesRepository: MessagesRepository) :
    ObservableOutcomeFlowUseCase<DeleteMessage.Request, DeleteMessage.Success>() {

    override suspend fun doWork(params: DeleteMessage.Request): Flow<Outcome<DeleteMessage.Success, Error>> =
        messagesRepository.deleteMessage(params)
}
