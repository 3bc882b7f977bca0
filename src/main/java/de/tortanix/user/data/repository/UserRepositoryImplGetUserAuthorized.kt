/*
 * Fetches the user through a GetDataUseCase only when the requested authentication mode agrees
 * with the repository's actual login state. Each outcome that carries data is stored into the
 * repository state as it passes through. Any mismatch, including a null authentication, yields one
 * Unauthorized failure instead.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.user.domain.model.User
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

private fun getUserAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication?,
    impl: UserRepositoryImpl,
    request: Request
): Flow<Outcome<User, Error>> {
    return flow {
        // Read inside the flow builder, so the login state is checked again on every collection
        // rather than once when the flow is created.
        val authenticated = repository.isAuthenticated()
        when {
            authentication is Authentication.Authenticated && authenticated -> {
                GetDataUseCase(impl.UserInterface()).getFlow(request)
                    .onEach { outcome -> outcome.getUserOnData(impl) }
                    .run { emitAll(this) }
            }

            authentication is Authentication.Anonymous && !authenticated -> {
                GetDataUseCase(impl.UserInterface()).getFlow(request)
                    .onEach { outcome -> outcome.getUserOnData(impl) }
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
