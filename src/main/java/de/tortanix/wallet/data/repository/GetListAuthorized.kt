/*
 * Builds a cold flow that loads a list of UserPaymentMethod through GetDataUseCase with
 * ListInterface, but only when the given Authentication kind agrees with
 * repository.isAuthenticated(). Each outcome with non-null data is passed to updateState before it
 * is re-emitted downstream. A mismatch emits a single Unauthorized failure and never calls the use
 * case.
 */
package de.tortanix.wallet.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.user.data.repository.AuthorizedRepository
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.whitelabel.domain.model.Authentication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal fun PaymentMethodsRepositoryImpl.getListAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication,
    request: Request,
): Flow<Outcome<List<UserPaymentMethod>, Error>> = flow {
    // The login state is read once, each time the flow is collected, because the flow block runs
    // again for every collector.
    val isAuthenticated = repository.isAuthenticated()
    // The kind of session has to match the current login state
    when {
        authentication is Authentication.Authenticated && isAuthenticated -> {
            emitAll(
                GetDataUseCase(ListInterface()).getFlow(request).onEach { outcome ->
                    outcome.data?.let { updateState(it) }
                },
            )
        }
        // Anonymous sessions are served only while no user is logged in, and any other combination
        // falls through to the failure.
        authentication is Authentication.Anonymous && !isAuthenticated -> {
            emitAll(
                GetDataUseCase(ListInterface()).getFlow(request).onEach { outcome ->
                    outcome.data?.let { updateState(it) }
                },
            )
        }
        else -> emit(Outcome.Failure(Error.Unauthorized))
    }
}
