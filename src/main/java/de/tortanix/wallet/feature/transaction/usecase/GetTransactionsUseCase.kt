/*
 * Streams the transaction list from the repository and narrows each result with the request's own
 * filter. Success data and any partial progress data pass through params.filterBy, while failures
 * keep their error unchanged.
 */
package de.tortanix.wallet.feature.transaction.usecase

import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.Transaction
import de.tortanix.wallet.domain.repository.TransactionsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetTransactionsUseCase @Inject constructor(
    private val transactionsRepository: TransactionsRepository
) : ObservableOutcomeFlowUseCase<FilterRequest<*, Transaction>, List<Transaction>>() {
    override suspend fun doWork(params: FilterRequest<*, Transaction>): Flow<Outcome<List<Transaction>, Error>> {
        // map is one-to-one, so each repository emission yields exactly one outcome; progress with
        // null data stays null and is never passed to the filter.
        return transactionsRepository.getList(params).map { outcome ->
            when (outcome) {
                is Outcome.Failure -> Outcome.Failure(outcome.error)
                is Outcome.Progress -> Outcome.Progress(outcome.data?.let { data -> params.filterBy(data) })
                is Outcome.Success -> Outcome.Success(params.filterBy(outcome.data))
            }
        }
    }
}
