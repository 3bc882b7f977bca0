/*
 * Publishes the stored card as an outcome stream that mixes repository state with results of
 * requested loads.
 */
package de.tortanix.bela.bcc.feature.usecase

import de.tortanix.bela.bcc.domain.model.Card
import de.tortanix.bela.bcc.domain.repository.CardRepository
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

class GetCardUseCase @Inject constructor(
    private val repository: CardRepository
) : ObservableOutcomeFlowUseCase<Request, Card>() {

    /**
     * Turns the nullable stored card into an outcome: a null card becomes a NotFound failure
     * rather than no emission.
     */
    private val cardState: Flow<Outcome<Card, Error.Data.NotFound>> = repository.getCardState()
        .mapLatest { card ->
            if (card != null) {
                Outcome.success(card)
            } else {
                Outcome.failure(Error.Data.NotFound)
            }
        }

    /**
     * Collectors see state changes and the base class's workerFlow results interleaved in arrival
     * order.
     */
    override val flow: Flow<Outcome<Card, Error>> = merge(cardState, workerFlow)

    /**
     * Shortcut that starts a load request with no arguments.
     */
    suspend operator fun invoke(): Flow<Outcome<Card, Error>> {
        return invoke(Request.load())
    }

    override suspend fun doWork(params: Request): Flow<Outcome<Card, Error>> {
        return repository.getCard()
    }
}
