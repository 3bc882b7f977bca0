/*
 * Defines a suspend contract that loads all transactions as either a list or an Error.
 */
package de.tortanix.wallet.data.datasource.transaction

import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.domain.model.Transaction

interface TransactionDataSource {
  suspend fun getTransactions(): Result<List<Transaction>, Error>
}
