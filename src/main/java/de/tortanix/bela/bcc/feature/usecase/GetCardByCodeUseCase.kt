/*
 * Gives a card by code only when no card is stored yet. It watches the repository's stored-card
 * outcomes and maps each one: progress is forwarded, a stored card becomes an AlreadyExists
 * failure, and a not-found failure switches to the repository's lookup by the given code.
 */
package de.tortanix.bela.bcc.feature.usecase

import de.tortanix.bela.bcc.domain.model.Card
import de.tortanix.bela.bcc.domain.model.contract.CardContracts
import de.tortanix.bela.bcc.domain.repository.CardRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.isDataNotFound
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class GetCardByCodeUseCase @Inject constructor(
    private val repository: CardRepository
) : ObservableOutcomeFlowUseCase<String, Card>() {

    override suspend fun doWork(params: String): Flow<Outcome<Card, Error>> {
        // With transformLatest, a new stored-card outcome cancels any lookup still running for the
        // previous one.
        return repository.getCard()
            .transformLatest { outcome ->
                when (outcome) {
                    is Outcome.Progress -> {
                        emit(Outcome.progress(null))
                    }
                    is Outcome.Success -> {
                        // A card is already stored, so no lookup by code is done
                        emit(Outcome.failure(CardContracts.GetCard.Error.AlreadyExists))
                    }
                    is Outcome.Failure -> {
                        // Only a not-found error starts the lookup; any other error is passed on
                        // unchanged.
                        if (outcome.error.isDataNotFound()) {
                            emitAll(repository.getCardByCode(params))
                        } else {
                            emit(Outcome.failure(outcome.error))
                        }
                    }
                }
            }
    }
}
