/*
 * Deletes a payment method by passing the request straight to the payment methods repository and
 * returning its outcome flow.
 */
package de.tortanix.wallet.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class DeletePaymentMethodUseCase @Inject constructor(
    private val methodsRepository: PaymentMethodsRepository,
) : ObservableOutcomeFlowUseCase<UserPaymentMethodContracts.DeletePaymentMethod.Request, UserPaymentMethodContracts.DeletePaymentMethod.Success>() {
    /**
     * No mapping happens here, so progress, failure and success values reach the caller exactly as
     * the repository emits them.
     */
    override suspend fun doWork(params: UserPaymentMethodContracts.DeletePaymentMethod.Request): Flow<Outcome<UserPaymentMethodContracts.DeletePaymentMethod.Success, Error>> {
        return methodsRepository.delete(params)
    }
}
