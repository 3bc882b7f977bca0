/*
 * Declares the store of card programs: a list and lookups by id or code as flows of outcomes, plus
 * issuing a card from a program.
 */
package de.tortanix.wallet.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import de.tortanix.wallet.domain.model.CardProgram
import de.tortanix.wallet.domain.model.contract.UserCardContracts.IssueCard
import kotlinx.coroutines.flow.Flow

interface ProgramsRepository : Repository, RemoteDataRepository, LocalDataRepository {
    /**
     * Unlike the payment method reads, a successful outcome here may carry null.
     */
    suspend fun getList(request: Request): Flow<Outcome<List<CardProgram>?, Error>>

    suspend fun getById(request: RequestById): Flow<Outcome<CardProgram?, Error>>

    /** The code travels in [RequestById.id]. */
    suspend fun getByCode(request: RequestById): Flow<Outcome<CardProgram?, Error>>

    /**
     * Takes the program's code directly instead of a request, while IssueCard.Request names a
     * program id.
     */
    suspend fun issueCardByCode(code: String): Flow<Outcome<IssueCard.Success?, Error>>
}
