/*
 * Declares the offers repository contract, joining the base, local and remote repository roles
 * with a getList that emits a flow of outcomes holding either offers or an error.
 */
package de.tortanix.offer.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.offer.domain.model.Offer
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import kotlinx.coroutines.flow.Flow

interface OffersRepository : Repository, LocalDataRepository, RemoteDataRepository {

    suspend fun getList(request: Request): Flow<Outcome<List<Offer>, Error>>

}
