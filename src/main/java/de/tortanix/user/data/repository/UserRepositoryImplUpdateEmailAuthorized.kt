/*
 * The e-mail change goes through the same session gate, and UpdateEmailUseCase's flow is emitted
 * as is. Unlike the user update, no cached state is refreshed on success.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.EmailContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Runs the e-mail update only when the required authentication matches the current session state,
// otherwise emits an Unauthorized failure.
internal fun UserRepositoryImpl.updateEmailAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication,
    request: EmailContracts.UpdateEmail.Request,
): Flow<Outcome<EmailContracts.UpdateEmail.Success, Error>> =
    flow {
        // This is evaluated once per collection because it sits inside the flow builder.
        val isAuthenticated: Boolean = repository.isAuthenticated()
        // An Authenticated requirement without a session, or Anonymous with one, skips both
        // use-case branches.
        if (authentication is Authentication.Authenticated && isAuthenticated) {
            emitAll(UpdateEmailUseCase(request).getFlow())
        } else if (authentication is Authentication.Anonymous && !isAuthenticated) {
            emitAll(UpdateEmailUseCase(request).getFlow())
        } else {
            // Emits one failure and completes without starting UpdateEmailUseCase.
            emit(Outcome.Failure(Error.Unauthorized))
        }
    }
