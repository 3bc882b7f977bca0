/*
 * Wraps UpdatePaymentMethodUseCase in a cold flow that runs only when the Authentication kind
 * matches repository.isAuthenticated(): Authenticated with a logged-in user, or Anonymous with
 * none. Every outcome of the use case is passed through, and each Success also triggers
 * onPaymentMethodsChanged on the repository. Any other combination emits one Unauthorized failure
 * without building the use case.
 */
package de.tortanix.wallet.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.data.repository.AuthorizedRepository
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts
import de.tortanix.whitelabel.domain.model.Authentication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal fun PaymentMethodsRepositoryImpl.updateAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication,
    request: UserPaymentMethodContracts.UpdatePaymentMethod.Request,
): Flow<Outcome<UserPaymentMethodContracts.UpdatePaymentMethod.Success, Error>> = flow {
    // The login state is read only when collection starts, so a later login or logout does not
    // stop an update already running.
    val isAuthenticated = repository.isAuthenticated()
    // The kind of session has to match the current login state
    when {
        authentication is Authentication.Authenticated && isAuthenticated -> {
            emitAll(
                UpdatePaymentMethodUseCase(request).getFlow().onEach { outcome ->
                    if (outcome is Outcome.Success) {
                        val method = outcome.data
                        onPaymentMethodsChanged()
                    }
                },
            )
        }
        authentication is Authentication.Anonymous && !isAuthenticated -> {
            emitAll(
                UpdatePaymentMethodUseCase(request).getFlow().onEach { outcome ->
                    if (outcome is Outcome.Success) {
                        val method = outcome.data
                        onPaymentMethodsChanged()
                    }
                },
            )
        }
        else -> emit(Outcome.Failure(Error.Unauthorized))
    }
}
