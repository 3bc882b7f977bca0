/*
 * Loads the transactions of one payment method from the repository and returns them as an outcome
 * flow in which every list is narrowed by a filter the caller supplies. The convenience invoke
 * bundles request and filter into a FilterRequest and hands it to the inherited invoke; doWork
 * then queries the repository and wraps its flow with FilterOutcomeCollector.
 */
package de.tortanix.wallet.feature.transaction.usecase

import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.data.withId
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.Transaction
import de.tortanix.wallet.domain.repository.TransactionsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetPaymentMethodTransactionsUseCase @Inject constructor(
    private val transactionsRepository: TransactionsRepository
) : ObservableOutcomeFlowUseCase<FilterRequest<RequestById, Transaction>, List<Transaction>>() {

    suspend operator fun invoke(
        request: RequestById,
        filter: (List<Transaction>) -> List<Transaction>
    ): Flow<Outcome<List<Transaction>, Error>> {
        return invoke(FilterRequest(request, filter))
    }

    override suspend fun doWork(params: FilterRequest<RequestById, Transaction>): Flow<Outcome<List<Transaction>, Error>> {
        // The repository is called when doWork runs, but its flow is only collected once the
        // returned flow is.
        val transactions = transactionsRepository.getListByPaymentMethod(params.withId(params.request.id))
        return flow {
            transactions.collect(FilterOutcomeCollector(this, params))
        }
    }
}
