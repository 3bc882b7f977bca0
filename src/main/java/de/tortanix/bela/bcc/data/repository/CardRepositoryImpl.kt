/*
 * Bridges the card service and the local card store for the domain layer. Each one-shot operation
 * is a cold flow that first emits progress and then one success or failure outcome. getCardState
 * instead follows the shared local state. Private extensions convert between the Room entity and
 * the domain Card, and they stamp the add time whenever an entity is built.
 */
package de.tortanix.bela.bcc.data.repository

import de.tortanix.bela.bcc.data.datasource.CardLocalDataSource
import de.tortanix.bela.bcc.data.datasource.CardRemoteDataSource
import de.tortanix.bela.bcc.data.db.entity.CardEntity
import de.tortanix.bela.bcc.data.mapper.CardDtoMapper.mapToDto
import de.tortanix.bela.bcc.data.mapper.CardDtoMapper.mapToResult
import de.tortanix.bela.bcc.domain.model.Card
import de.tortanix.bela.bcc.domain.model.CardSecurity
import de.tortanix.bela.bcc.domain.model.contract.CardContracts.AddCard
import de.tortanix.bela.bcc.domain.model.contract.CardContracts.DeleteCard
import de.tortanix.bela.bcc.domain.repository.CardRepository
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Result
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class CardRepositoryImpl @Inject constructor(
    @ApplicationScope private val externalScope: CoroutineScope,
    private val localDataSource: CardLocalDataSource,
    private val remoteDataSource: CardRemoteDataSource,
) : CardRepository {

    override fun getCard(): Flow<Outcome<Card, Error>> = flow {
        emit(Outcome.progress())
        // Reading through the local source first removes expired cards, so an expired card ends as
        // NotFound.
        val card = localDataSource.get()?.toCard()
        emit(if (card != null) Outcome.success(card) else Outcome.failure(Error.Data.NotFound))
    }

    /**
     * Follows the shared local state, so it emits again after every update or delete made through
     * the local source.
     */
    override fun getCardState(): Flow<Card?> = localDataSource.state.map { it?.toCard() }

    override fun getCardByCode(code: String): Flow<Outcome<Card, Error>> = flow {
        emit(Outcome.progress())
        // A failed lookup arrives as a failure outcome, not as an exception.
        emit(remoteDataSource.getCard(code).mapToResult().toOutcome())
    }

    /**
     * The card is stored only after the card service accepted holder and mobile number; storing
     * runs in the application scope, so leaving the screen does not lose an accepted card.
     */
    override fun add(request: AddCard.Request): Flow<Outcome<AddCard.Success, Error>> = flow {
        emit(Outcome.progress())
        val result = remoteDataSource.completeCard(request.card.cardNumber, request.mapToDto()).mapToResult(request.card)
        if (result is Result.Success) {
            withContext(externalScope.coroutineContext) { localDataSource.update(request.card.toEntity()) }
        }
        // The result is emitted whether or not it succeeded. On failure, nothing has been stored.
        emit(result.toOutcome())
    }

    override fun delete(request: DeleteCard.Request): Flow<Outcome<DeleteCard.Success, Error>> = flow {
        emit(Outcome.progress())
        // There is no failing branch: success is emitted once the local delete returns.
        withContext(externalScope.coroutineContext) { localDataSource.delete() }
        emit(Outcome.success(DeleteCard.Success))
    }

    private fun CardEntity.toCard() = Card(
        cardNumber = cardNumber,
        cardHolder = cardHolderName,
        mobileNumber = cardHolderMobile,
        security = CardSecurity(secret, url, issuer, algorithm, digits, period),
        expiryDate = expiryDate,
    )

    /**
     * added is set to now on every conversion, so each stored version carries the time it was
     * built.
     */
    private fun Card.toEntity() = CardEntity(
        cardNumber = cardNumber,
        cardHolderName = cardHolder,
        cardHolderMobile = mobileNumber,
        expiryDate = expiryDate,
        secret = security.secret,
        url = security.url,
        issuer = security.issuer,
        algorithm = security.algorithm,
        digits = security.digits,
        period = security.period,
        added = OffsetDateTime.now(),
    )
}
