/*
 * Activates a stored SEPA method by handing the request to the payment methods repository and
 * returning its flow unchanged.
 */
package de.tortanix.wallet.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.wallet.domain.model.contract.UserSepaContracts
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ActivateSepaUseCase @Inject constructor(
    private val methodsRepository: PaymentMethodsRepository,
) : ObservableOutcomeFlowUseCase<UserSepaContracts.ActivateSepa.Request, UserSepaContracts.ActivateSepa.Success>() {
    /**
     * Adds no checks of its own, so every success and error comes straight from the repository's
     * activate call.
     */
    override suspend fun doWork(params: UserSepaContracts.ActivateSepa.Request): Flow<Outcome<UserSepaContracts.ActivateSepa.Success, Error>> {
        return methodsRepository.activate(params)
    }
}
