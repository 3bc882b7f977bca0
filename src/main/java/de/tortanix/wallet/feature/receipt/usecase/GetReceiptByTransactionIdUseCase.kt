/*
 * Observes a transaction by id and turns it into an observation of the receipt that transaction
 * references. The first stage reduces each transaction outcome to its receipt id and keeps the
 * outcome kind. The second stage switches to the receipts repository for that id. Failures keep
 * their error and progress is emitted without data. Because both stages are "latest" operators, a
 * new transaction emission cancels the receipt flow started for the previous one.
 */
package de.tortanix.wallet.feature.receipt.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.data.withId
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.Receipt
import de.tortanix.wallet.domain.repository.ReceiptsRepository
import de.tortanix.wallet.domain.repository.TransactionsRepository
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

class GetReceiptByTransactionIdUseCase @Inject constructor(
    private val transactionsRepository: TransactionsRepository,
    private val receiptsRepository: ReceiptsRepository,
) : ObservableOutcomeFlowUseCase<RequestById, Receipt>() {

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun doWork(params: RequestById): Flow<Outcome<Receipt, Error>> {
        // A progress outcome may carry no transaction, so its receipt id may be null.
        return transactionsRepository.getById(params)
            .mapLatest { outcome ->
                when (outcome) {
                    is Outcome.Failure -> Outcome.Failure(outcome.error)
                    is Outcome.Progress -> Outcome.Progress(outcome.data?.receiptId)
                    is Outcome.Success -> Outcome.Success(outcome.data.receiptId)
                }
            }
            .transformLatest { outcome ->
                when (outcome) {
                    is Outcome.Failure -> emit(Outcome.Failure(outcome.error))
                    is Outcome.Progress -> emit(Outcome.Progress(null))
                    is Outcome.Success -> {
                        val receiptId = outcome.data
                        // A loaded transaction with no receipt id ends as NotFound rather than
                        // staying in progress.
                        if (receiptId == null) {
                            emit(Outcome.Failure(Error.Data.NotFound))
                        } else {
                            // Forwards every receipt outcome, including its own progress and
                            // failures, until the transaction flow emits again.
                            emitAll(receiptsRepository.getById(params.withId(id = receiptId)))
                        }
                    }
                }
            }
    }
}
