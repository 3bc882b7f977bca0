package de.tortanix.wallet.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class GetPaymentMethodByIdUseCase @Inject constructor(
    private val methodsRepository: PaymentMethodsRepository
) : ObservableOutcomeFlowUseCase<RequestById, UserPaymentMethod>() {

    // Re-emits the requested method whenever the cached payment methods change
    private val itemsState: Flow<Outcome<UserPaymentMethod, Error>> =
        methodsRepository.paymentMethodsState.transformLatest { list ->
            paramsState.value?.let {
                // NotFound is emitted when the requested id is not in the new list. Nothing is
                // emitted before params are set.
                emit(list.firstOrNull { item -> item.id == it.id }?.let { item -> Outcome.Success(item) } ?: Outcome.Failure(Error.Data.NotFound))
            }
        }

    /**
     * Updates from the cache and results from the worker interleave in one flow.
     */
    override val flow: Flow<Outcome<UserPaymentMethod, Error>> = merge(itemsState, workerFlow)

    override suspend fun doWork(params: RequestById): Flow<Outcome<UserPaymentMethod, Error>> {
        return methodsRepository.getById(params)
    }
}
