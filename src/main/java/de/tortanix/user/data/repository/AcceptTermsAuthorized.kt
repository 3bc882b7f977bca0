/*
 * Builds a flow that accepts the terms through AcceptTermsUseCase only when the required
 * Authentication agrees with auth.isAuthenticated(), and otherwise emits a single Unauthorized
 * failure. Each use case outcome goes to acceptTermsOnSuccess before the collector receives it.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.TermsContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal fun UserRepositoryImpl.acceptTermsAuthorized(
    auth: AuthorizedRepository,
    authentication: Authentication,
    request: TermsContracts.AcceptTerms.Request,
): Flow<Outcome<TermsContracts.AcceptTerms.Success, Error>> = flow {
    // The flow builder reruns this body for each collector, so the session state is read again on
    // every collection.
    val authenticated = auth.isAuthenticated()
    // The use case only runs when the required authentication matches the current session state.
    if ((authentication is Authentication.Authenticated && authenticated) || (authentication is Authentication.Anonymous && !authenticated)) {
        emitAll(AcceptTermsUseCase(request).getFlow().onEach { outcome ->
            acceptTermsOnSuccess(outcome)
        })
    } else {
        emit(Outcome.Failure(Error.Unauthorized))
    }
}
