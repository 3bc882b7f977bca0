/*
 * Supplies the payment methods usable at checkout by reading the repository's list flow for the
 * request and dropping every entry whose canCheckout is false.
 */
package de.tortanix.wallet.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetCheckoutPaymentMethodsUseCase @Inject constructor(
    private val paymentMethodsRepository: PaymentMethodsRepository
) : ObservableOutcomeFlowUseCase<Request, List<UserPaymentMethod>>() {
    override suspend fun doWork(params: Request): Flow<Outcome<List<UserPaymentMethod>, Error>> {
        // Failures pass through with the same error. Progress data may be null, and the safe call
        // keeps it null. For example, Progress holding three methods, one of which can check out,
        // becomes Progress holding that one.
        return paymentMethodsRepository.getList(params)
            .map { outcome ->
                // Keep only the methods usable at checkout, also for partial progress data
                when (outcome) {
                    is Outcome.Success -> Outcome.Success(outcome.data.filter { it.canCheckout })
                    is Outcome.Failure -> Outcome.Failure(outcome.error)
                    is Outcome.Progress -> Outcome.Progress(outcome.data?.filter { it.canCheckout })
                }
            }
    }
}
