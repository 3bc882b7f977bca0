/*
 * Runs a login use case only when the expected authentication mode matches the repository's
 * current login state, passing every emitted outcome to loginOnSuccess before re-emitting it
 * downstream. Any other combination, including a null authentication, emits a single Unauthorized
 * failure.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

private fun loginAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication?,
    impl: UserRepositoryImpl,
    request: AuthContracts.Login.Request
): Flow<Outcome<AuthContracts.Login.Success, Error>> {
    return flow {
        val authenticated = repository.isAuthenticated()
        when {
            authentication is Authentication.Authenticated && authenticated -> {
                // onEach runs loginOnSuccess before each outcome reaches the collector, so
                // repository side effects happen before callers see the result.
                impl.LoginUseCase(request).getFlow()
                    .onEach { outcome -> loginOnSuccess(outcome, impl) }
                    .run { emitAll(this) }
            }
            // Anonymous login is allowed only while no session exists.
            authentication is Authentication.Anonymous && !authenticated -> {
                impl.LoginUseCase(request).getFlow()
                    .onEach { outcome -> loginOnSuccess(outcome, impl) }
                    .run { emitAll(this) }
            }
            else -> {
                emit(
                    Outcome.Failure(error = Error.Unauthorized)
                )
            }
        }
    }
}
