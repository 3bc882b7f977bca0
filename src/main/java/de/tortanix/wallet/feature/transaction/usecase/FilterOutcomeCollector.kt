/*
 * Wraps a downstream collector so that each transaction list coming from an outcome flow goes
 * through the request's filterBy before it is forwarded, keeping the outcome's kind.
 */
package de.tortanix.wallet.feature.transaction.usecase

import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.wallet.domain.model.Transaction
import kotlinx.coroutines.flow.FlowCollector

// Applies the request's filter to the data of every outcome before passing it on.
internal class FilterOutcomeCollector(
    private val collector: FlowCollector<Outcome<List<Transaction>, Error>>,
    private val params: FilterRequest<RequestById, Transaction>
) : FlowCollector<Outcome<List<Transaction>, Error>> {

    override suspend fun emit(value: Outcome<List<Transaction>, Error>) {
        // Failures carry no list and are re-emitted with the same error; a progress outcome with
        // null data stays null instead of being filtered.
        when (value) {
            is Outcome.Failure -> collector.emit(Outcome.Failure(value.error))
            is Outcome.Progress -> collector.emit(Outcome.Progress(value.data?.let { params.filterBy(it) }))
            is Outcome.Success -> collector.emit(Outcome.Success(params.filterBy(value.data)))
        }
    }
}
