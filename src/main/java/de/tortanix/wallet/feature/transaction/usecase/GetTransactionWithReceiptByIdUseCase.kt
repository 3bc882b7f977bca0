/*
 * Joins a transaction with its linked receipt and exposes the pair as a stream of
 * TransactionWithReceipt outcomes. Each outcome of the transaction stream is translated on its
 * own: a failure keeps its error, progress carries no data, and a success either yields the
 * transaction with a null receipt or switches to the receipt stream for the transaction's receipt
 * id. Receipt outcomes are then wrapped again, so every success or partial result carries the same
 * transaction.
 */
package de.tortanix.wallet.feature.transaction.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.data.withId
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.repository.ReceiptsRepository
import de.tortanix.wallet.domain.repository.TransactionsRepository
import de.tortanix.wallet.feature.transaction.model.TransactionWithReceipt
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

class GetTransactionWithReceiptByIdUseCase @Inject constructor(
    private val transactionsRepository: TransactionsRepository,
    private val receiptsRepository: ReceiptsRepository
) : ObservableOutcomeFlowUseCase<RequestById, TransactionWithReceipt>() {
    @Suppress("MaxLineLength")
    override suspend fun doWork(params: RequestById): Flow<Outcome<TransactionWithReceipt, Error>> {
        // transformLatest cancels the work for an older outcome when a newer one arrives, so a
        // changed transaction drops its stale receipt subscription instead of mixing results from
        // both.
        return transactionsRepository.getById(params).transformLatest { outcome ->
            when (outcome) {
                is Outcome.Failure -> emit(Outcome.Failure(outcome.error))
                // Progress of the transaction itself is reported without data
                is Outcome.Progress -> emit(Outcome.Progress(null))
                is Outcome.Success -> {
                    val transaction = outcome.data
                    val receiptId = transaction.receiptId
                    // A transaction without a receipt id needs no second lookup and succeeds at
                    // once with receipt set to null.
                    if (receiptId == null) {
                        emit(Outcome.Success(TransactionWithReceipt(transaction = transaction, receipt = null)))
                    } else {
                        // emitAll suspends here for as long as the receipt stream runs; receipt
                        // progress that has data is paired with the transaction, and receipt
                        // progress without data stays empty.
                        return@transformLatest emitAll(
                            receiptsRepository.getById(params.withId(receiptId))
                                .mapLatest { innerOutcome ->
                                    when (innerOutcome) {
                                        is Outcome.Success -> Outcome.Success(
                                            TransactionWithReceipt(
                                                transaction = transaction,
                                                receipt = innerOutcome.data
                                            )
                                        )
                                        is Outcome.Failure -> Outcome.Failure(innerOutcome.error)
                                        is Outcome.Progress -> Outcome.Progress(
                                            innerOutcome.data?.let { receipt ->
                                                TransactionWithReceipt(
                                                    transaction = transaction,
                                                    receipt = receipt
                                                )
                                            }
                                        )
                                    }
                                }
                        )
                    }
                }
            }
        }
    }
}
