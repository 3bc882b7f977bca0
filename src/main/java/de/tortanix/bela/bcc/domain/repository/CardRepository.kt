package de.tortanix.bela.bcc.domain.repository

import de.tortanix.bela.bcc.domain.model.Card
import de.tortanix.bela.bcc.domain.model.contract.CardContracts.AddCard
import de.tortanix.bela.bcc.domain.model.contract.CardContracts.DeleteCard
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import kotlinx.coroutines.flow.Flow

interface CardRepository {

    /** The stored card, or Error.Data.NotFound when none is stored. */
    fun getCard(): Flow<Outcome<Card, Error>>

    fun getCardState(): Flow<Card?>

    /** Looks the card up at the card service by the code the user got. */
    fun getCardByCode(code: String): Flow<Outcome<Card, Error>>

    fun add(request: AddCard.Request): Flow<Outcome<AddCard.Success, Error>>

    fun delete(request: DeleteCard.Request): Flow<Outcome<DeleteCard.Success, Error>>
}
