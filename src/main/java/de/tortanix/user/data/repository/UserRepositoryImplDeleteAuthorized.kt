/*
 * Builds a cold flow that runs account deletion only when the expected authentication mode matches
 * the repository's current login state; otherwise it emits a single Unauthorized failure.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

private fun deleteAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication?,
    impl: UserRepositoryImpl,
    request: AccountContracts.Delete.Request
): Flow<Outcome<AccountContracts.Delete.Success, Error>> {
    return flow {
        val authenticated = repository.isAuthenticated()
        when {
            // Proceeds when an authenticated session is expected and exists, or an anonymous
            // session is expected and none exists; a null authentication always falls to the
            // failure branch.
            authentication is Authentication.Authenticated && authenticated || authentication is Authentication.Anonymous && !authenticated -> {

                impl.DeleteAccountUseCase(request).run { emitAll(getFlow()) }
            }
            else -> {
                emit(
                    Outcome.Failure(
                        error = Error.Unauthorized
                    )
                )
            }
        }
    }
}
