/*
 * Sign-up sits behind a session gate that compares the caller's Authentication requirement with
 * what AuthorizedRepository reports. The check is inside a cold flow, so nothing runs until the
 * result is collected.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Runs the sign-up only when the required authentication matches the current session state,
// otherwise emits an Unauthorized failure.
internal fun UserRepositoryImpl.signUpAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication,
    request: AccountContracts.SignUp.Request,
): Flow<Outcome<AccountContracts.SignUp.Success, Error>> =
    flow {
        // Because this is read inside the flow builder, each collection repeats the session check
        // rather than reusing a value from call time.
        val isAuthenticated: Boolean = repository.isAuthenticated()
        // Authenticated needs a live session and Anonymous needs none; a mismatch or any other
        // Authentication subtype falls to the failure branch.
        if (authentication is Authentication.Authenticated && isAuthenticated) {
            emitAll(SignUpUseCase(request).getFlow())
        } else if (authentication is Authentication.Anonymous && !isAuthenticated) {
            emitAll(SignUpUseCase(request).getFlow())
        } else {
            // Emits one failure and completes; SignUpUseCase is not created on this path.
            emit(Outcome.Failure(Error.Unauthorized))
        }
    }
