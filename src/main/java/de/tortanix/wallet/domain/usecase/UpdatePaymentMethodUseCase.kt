/*
 * Forwards a payment-method update request to the payment methods repository and exposes the
 * resulting outcomes through the observable use-case base.
 */
package de.tortanix.wallet.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class UpdatePaymentMethodUseCase @Inject constructor(
    private val methodsRepository: PaymentMethodsRepository,
) : ObservableOutcomeFlowUseCase<
    UserPaymentMethodContracts.UpdatePaymentMethod.Request,
    UserPaymentMethodContracts.UpdatePaymentMethod.Success
    >() {

    // The repository's flow is returned as is, so Success, Failure and Progress outcomes all come
    // straight from update.
    override suspend fun doWork(
        params: UserPaymentMethodContracts.UpdatePaymentMethod.Request,
    ): Flow<Outcome<UserPaymentMethodContracts.UpdatePaymentMethod.Success, Error>> =
        methodsRepository.update(params)
}
