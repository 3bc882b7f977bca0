/*
 * Adds a SEPA payment method through the payment methods repository and, if the request asks for
 * it, then updates the user's address before reporting success. Each outcome of the add call goes
 * through a transformLatest block. Failures pass through, and progress passes through with its
 * payload cleared. A success either goes out at once or switches to the user update flow, whose
 * outcomes are remapped so that a success carries the add result.
 */
package de.tortanix.wallet.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.repository.UserRepository
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts
import de.tortanix.wallet.domain.model.contract.UserSepaContracts
import de.tortanix.wallet.domain.repository.PaymentMethodsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

class AddSepaUseCase @Inject constructor(
    private val methodsRepository: PaymentMethodsRepository,
    private val userRepository: UserRepository,
) : ObservableOutcomeFlowUseCase<UserSepaContracts.AddSepa.Request, UserPaymentMethodContracts.AddPaymentMethod.Success>() {
    /**
     * Because transformLatest is used, a new outcome from the add flow cancels any user update
     * still running for the previous outcome.
     */
    override suspend fun doWork(params: UserSepaContracts.AddSepa.Request): Flow<Outcome<UserPaymentMethodContracts.AddPaymentMethod.Success, Error>> {
        return methodsRepository.add(params)
            .transformLatest { outcome ->
                when (outcome) {
                    is Outcome.Success -> {
                        if (!params.updateAddress) {
                            emit(Outcome.Success(outcome.data as UserPaymentMethodContracts.AddPaymentMethod.Success))
                            return@transformLatest
                        }

                        // Update the user's address, then report the added payment method once that succeeds
                        emitAll(userRepository.update(params.toUpdateUserRequest())
                            .mapLatest {
                                // The update's own success data is dropped in favour of the add
                                // result, so callers get the same Success type either way. An
                                // update failure becomes the failure of the whole operation, even
                                // though the payment method was already added.
                                when (it) {
                                    is Outcome.Success -> Outcome.Success(outcome.data as UserPaymentMethodContracts.AddPaymentMethod.Success)
                                    is Outcome.Failure -> Outcome.Failure(it.error)
                                    is Outcome.Progress -> Outcome.Progress(null)
                                }
                            })
                    }

                    is Outcome.Failure -> {
                        emit(Outcome.Failure(outcome.error))
                    }

                    is Outcome.Progress -> {
                        emit(Outcome.Progress(null))
                    }
                }
            }
    }
}
