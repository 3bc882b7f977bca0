/*
 * Adds the request's card only when the repository reports that no card is stored yet. It reacts
 * to the stream of current-card outcomes: an existing card yields AlreadyExists, and any other
 * read error passes through.
 */
package de.tortanix.bela.bcc.feature.usecase

import de.tortanix.bela.bcc.domain.model.contract.CardContracts.AddCard
import de.tortanix.bela.bcc.domain.repository.CardRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Outcome.Failure
import de.tortanix.data.Outcome.Progress
import de.tortanix.data.Outcome.Success
import de.tortanix.data.isDataNotFound
import de.tortanix.usecase.ObservableOutcomeFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class AddCardUseCase @Inject constructor(
    private val repository: CardRepository,
) : ObservableOutcomeFlowUseCase<AddCard.Request, AddCard.Success>() {

    override suspend fun doWork(params: AddCard.Request): Flow<Outcome<AddCard.Success, Error>> {
        // transformLatest cancels an unfinished add whenever getCard emits a new outcome, so only
        // the add started for the newest outcome keeps running.
        return repository.getCard()
            .transformLatest { outcome ->
                when (outcome) {
                    is Failure -> {
                        // Only add a card when none is stored yet
                        if (outcome.error.isDataNotFound()) {
                            emitAll(repository.add(params))
                        } else {
                            emit(Failure(outcome.error))
                        }
                    }
                    is Progress -> emit(Progress(null))
                    is Success -> {
                        // Any stored card, whatever its contents, turns into AlreadyExists, and
                        // add is never called in this branch.
                        emit(Failure(AddCard.Error.AlreadyExists))
                    }
                }
            }
    }

}
