/*
 * Adds a payment method through AddPaymentMethodUseCase, but only if the requested authentication
 * matches the repository's session state. Otherwise it emits a single Unauthorized failure.
 */
package de.tortanix.wallet.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.data.repository.AuthorizedRepository
import de.tortanix.wallet.domain.model.contract.UserSepaContracts
import de.tortanix.whitelabel.domain.model.Authentication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal fun PaymentMethodsRepositoryImpl.activateAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication,
    request: UserSepaContracts.ActivateSepa.Request
): Flow<Outcome<UserSepaContracts.ActivateSepa.Success, Error>> = flow {
    val authenticated = repository.isAuthenticated()
    // The requested authentication has to match the current session state
    val authorized = authentication is Authentication.Authenticated && authenticated ||
         authentication is Authentication.Anonymous && !authenticated
    if (authorized) {
        val useCase = ActivatePaymentMethodUseCase(request)
        emitAll(
            flow = useCase.getFlow().onEach { outcome ->
                if (outcome is Outcome.Success) {
                    onPaymentMethodsChanged()
                }
            }
        )
    } else {
        emit(Outcome.Failure(Error.Unauthorized))
    }
}
