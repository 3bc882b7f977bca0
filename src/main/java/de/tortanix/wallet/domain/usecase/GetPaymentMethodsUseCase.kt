/*
 * Publishes the user's payment methods as one stream from two sources. Repository changes are
 * filtered by the request held in paramsState. Results of doWork load the list for a request and
 * filter it the same way.
 */
package de.tortanix.wallet.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.FilterRequest
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

class GetPaymentMethodsUseCase @Inject constructor(
    private val paymentMethodsRepository: PaymentMethodsRepository,
) : ObservableOutcomeFlowUseCase<FilterRequest<*, UserPaymentMethod>, List<UserPaymentMethod>>() {

    // Applies the current request's filter whenever the stored payment methods change.
    private val itemsState: Flow<Outcome.Success<List<UserPaymentMethod>>> =
        paymentMethodsRepository.paymentMethodsState.mapLatest { list ->
            this.paramsState.value?.let { Outcome.Success(it.filterBy(list)) } ?: Outcome.Success(list)
        }

    /**
     * merge passes on emissions from both sources as they arrive. A repository change may come
     * before or after a doWork result, and neither source waits on the other.
     */
    override val flow: Flow<Outcome<List<UserPaymentMethod>, Error>> =
        merge(itemsState, workerFlow)

    /**
     * Each outcome is rebuilt rather than passed on, so the filtered list replaces the raw one.
     * Progress keeps a null payload null, Failure keeps its error unchanged.
     */
    override suspend fun doWork(
        params: FilterRequest<*, UserPaymentMethod>
    ): Flow<Outcome<List<UserPaymentMethod>, Error>> =
        paymentMethodsRepository.getList(params).map { outcome ->
            when (outcome) {
                is Outcome.Success -> Outcome.Success(params.filterBy(outcome.data))
                is Outcome.Failure -> Outcome.Failure(outcome.error)
                is Outcome.Progress -> Outcome.Progress(outcome.data?.let { params.filterBy(it) })
            }
        }
}
