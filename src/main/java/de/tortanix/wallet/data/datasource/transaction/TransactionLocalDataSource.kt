/*
 * Reads and writes transactions through TransactionDao, mapping entities to domain objects and
 * back. It also gives LocalDataSource clearing, the last-modified time and a five-minute expiry.
 */
package de.tortanix.wallet.data.datasource.transaction

import de.tortanix.data.Error
import de.tortanix.data.LocalDataSource
import de.tortanix.data.Result
import de.tortanix.wallet.data.db.dao.TransactionDao
import de.tortanix.wallet.data.mapper.TransactionDomainMapper
import de.tortanix.wallet.data.mapper.TransactionEntityMapper
import de.tortanix.wallet.domain.model.Transaction
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class TransactionLocalDataSource
@Inject
constructor(private val transactionDao: TransactionDao) :
  LocalDataSource, TransactionDataSource {
  // Only a null result from mapToTransactionList yields NotFound; any non-null list, even an empty
  // one, is returned as Success.
  override suspend fun getTransactions(): Result<List<Transaction>, Error> = with(TransactionEntityMapper) {
    transactionDao
      .getAll()
      .mapToTransactionList()
      ?.let { Result.Success(it) }
      ?: Result.Failure(Error.Data.NotFound)
  }

  // A missing row and a null mapping both fall through to NotFound.
  suspend fun getTransaction(id: String): Result<Transaction, Error> = with(TransactionEntityMapper) {
    transactionDao
      .getById(id = id)
      ?.mapToTransaction()
      ?.let { Result.Success(it) }
      ?: Result.Failure(Error.Data.NotFound)
  }

  // The entity list and the partial list come from the same input and reach updateAll together in
  // one call.
  suspend fun save(transactions: List<Transaction>) {
    with(TransactionDomainMapper) {
      transactionDao.updateAll(
        transactions.mapToEntityList(),
        transactions.mapToPartialTransactionList()
      )
    }
  }

  override val expirationInterval: Duration = 5.toDuration(DurationUnit.MINUTES)

  // Transaction.isOutdated is always false, so data.isOutdated is true only for an empty list;
  // otherwise the inherited no-argument isOutdated() decides.
  suspend fun isOutdated(data: List<Transaction>): Boolean = data.isOutdated || isOutdated()

  suspend fun isOutdated(data: Transaction): Boolean = data.isOutdated

  override suspend fun clear() {
    transactionDao.deleteAll()
  }

  override suspend fun lastModified(): Long? = transactionDao.lastModified()
}
