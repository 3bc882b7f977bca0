/*
 * Builds a flow that confirms the mobile number through ConfirmMobileUseCase only when the
 * required Authentication matches auth.isAuthenticated(), and otherwise emits one Unauthorized
 * failure. Each outcome goes to confirmMobileOnSuccess before the collector receives it.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.MobileContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal fun UserRepositoryImpl.confirmMobileAuthorized(
    auth: AuthorizedRepository,
    authentication: Authentication,
    request: MobileContracts.ConfirmMobile.Request,
): Flow<Outcome<MobileContracts.ConfirmMobile.Success, Error>> = flow {
    val authenticated = auth.isAuthenticated()
    // The use case only runs when the required authentication matches the current session state.
    if ((authentication is Authentication.Authenticated && authenticated) || (authentication is Authentication.Anonymous && !authenticated)) {
        // The labelled this passes the repository receiver, because a plain this inside flow { }
        // would mean the FlowCollector.
        emitAll(ConfirmMobileUseCase(request).getFlow().onEach { outcome ->
            confirmMobileOnSuccess(outcome, this@confirmMobileAuthorized)
        })
    } else {
        emit(Outcome.Failure(Error.Unauthorized))
    }
}
