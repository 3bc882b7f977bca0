/*
 * Builds a flow that runs ActivateUseCase only when the required Authentication matches
 * auth.isAuthenticated(), and otherwise emits one Unauthorized failure.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal fun UserRepositoryImpl.activateAuthorized(
    auth: AuthorizedRepository,
    authentication: Authentication,
    request: AccountContracts.Activate.Request,
): Flow<Outcome<AccountContracts.Activate.Success, Error>> = flow {
    val authenticated = auth.isAuthenticated()
    // The use case only runs when the required authentication matches the current session state.
    if ((authentication is Authentication.Authenticated && authenticated) || (authentication is Authentication.Anonymous && !authenticated)) {
        // Unlike the terms and mobile functions here, the outcomes pass through with no success
        // hook, so activation triggers no local user update.
        emitAll(ActivateUseCase(request).getFlow())
    } else {
        emit(Outcome.Failure(Error.Unauthorized))
    }
}
