/*
 * Declares the store of transactions: the whole list, one by id, or those of one payment method,
 * each as a flow of outcomes.
 */
package de.tortanix.wallet.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.RequestById
import de.tortanix.repository.LocalDataRepository
import de.tortanix.repository.RemoteDataRepository
import de.tortanix.repository.Repository
import de.tortanix.wallet.domain.model.Transaction
import kotlinx.coroutines.flow.Flow

interface TransactionsRepository : Repository, RemoteDataRepository, LocalDataRepository {
    suspend fun getList(request: Request): Flow<Outcome<List<Transaction>, Error>>

    /**
     * The success type is not nullable, so a missing transaction can only show up as an error.
     */
    suspend fun getById(request: RequestById): Flow<Outcome<Transaction, Error>>

    /** The payment method's id travels in [RequestById.id]. */
    suspend fun getListByPaymentMethod(request: RequestById): Flow<Outcome<List<Transaction>, Error>>
}
