/*
 * Deletes the stored card by handing the request straight to the repository and returning the
 * repository's outcome flow unchanged.
 */
package de.tortanix.bela.bcc.feature.usecase

import de.tortanix.bela.bcc.domain.model.contract.CardContracts.DeleteCard
import de.tortanix.bela.bcc.domain.repository.CardRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class DeleteCardUseCase @Inject constructor(
    private val repository: CardRepository
) : ObservableOutcomeFlowUseCase<DeleteCard.Request, DeleteCard.Success>() {

    /**
     * Callers can leave out the request because DeleteCard.Request is used as a single shared
     * value.
     */
    suspend operator fun invoke() = invoke(DeleteCard.Request)

    override suspend fun doWork(params: DeleteCard.Request): Flow<Outcome<DeleteCard.Success, Error>> {
        return repository.delete(params)
    }
}
