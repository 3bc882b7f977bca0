/*
 * The user update uses the same session gate as sign-up, but it wraps the UpdateUserUseCase flow
 * so that every Success passes its user to updateState before the collector sees it. Failure
 * outcomes leave state unchanged.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

// Runs the user update only when the required authentication matches the current session state,
// otherwise emits an Unauthorized failure. Successful updates refresh the cached user state.
internal fun UserRepositoryImpl.updateAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication,
    request: AccountContracts.Update.Request,
): Flow<Outcome<AccountContracts.Update.Success, Error>> =
    flow {
        // This runs at collection time, so a session that changes between calling and collecting
        // is what gets checked.
        val isAuthenticated: Boolean = repository.isAuthenticated()
        if (authentication is Authentication.Authenticated && isAuthenticated) {
            emitAll(
                UpdateUserUseCase(request)
                    .getFlow()
                    .onEach { outcome ->
                        if (outcome is Outcome.Success) {
                            // onEach runs before the outcome is forwarded downstream, so a
                            // collector reacting to Success already sees the refreshed state.
                            updateState(outcome.data.user)
                        }
                    },
            )
        } else if (authentication is Authentication.Anonymous && !isAuthenticated) {
            // This builds the same pipeline as the authenticated branch, including the state
            // refresh; only the session condition that leads here differs.
            emitAll(
                UpdateUserUseCase(request)
                    .getFlow()
                    .onEach { outcome ->
                        if (outcome is Outcome.Success) {
                            updateState(outcome.data.user)
                        }
                    },
            )
        } else {
            // Neither the use case nor updateState runs here; the flow emits this single failure
            // and ends.
            emit(Outcome.Failure(Error.Unauthorized))
        }
    }
