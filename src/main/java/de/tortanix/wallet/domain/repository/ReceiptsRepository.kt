/*
 * Declares the store of receipts, read one at a time by id as a flow of outcomes.
 */
package de.tortanix.wallet.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import de.tortanix.wallet.domain.model.Receipt
import kotlinx.coroutines.flow.Flow

interface ReceiptsRepository : Repository, RemoteDataRepository, LocalDataRepository {
    /**
     * A loaded receipt carries its return receipts nested inside it.
     */
    suspend fun getById(params: RequestById): Flow<Outcome<Receipt, Error>>
}
