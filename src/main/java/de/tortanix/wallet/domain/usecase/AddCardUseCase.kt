/*
 * Adds a payment method by passing an add request of any kind straight to the payment methods
 * repository and returning its outcome flow.
 */
package de.tortanix.wallet.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AddCardUseCase @Inject constructor(
    private val methodsRepository: PaymentMethodsRepository,
) : ObservableOutcomeFlowUseCase<UserPaymentMethodContracts.AddPaymentMethod.Request, UserPaymentMethodContracts.AddPaymentMethod.Success>() {
    /**
     * Does the same work as AddCreditCardUseCase: both call add with the request unchanged, and
     * nothing here limits which kind of request is accepted.
     */
    override suspend fun doWork(params: UserPaymentMethodContracts.AddPaymentMethod.Request): Flow<Outcome<UserPaymentMethodContracts.AddPaymentMethod.Success, Error>> {
        return methodsRepository.add(params)
    }
}
