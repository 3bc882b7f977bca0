/*
 * Runs a password reset only when the authentication mode matches the repository's session state,
 * streaming every outcome of the reset use case into the collector. Any mismatch emits one
 * Unauthorized failure instead. The request is fixed when the object is built, so one instance
 * always resets with the same request, however often it is invoked.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ResetPasswordFlow(
    private val repository: AuthorizedRepository,
    private val authentication: Authentication,
    private val userRepository: UserRepositoryImpl,
    private val request: PasswordContracts.ResetPassword.Request
) {

    suspend operator fun invoke(
        collector: FlowCollector<Outcome<PasswordContracts.ResetPassword.Success, de.tortanix.data.Error>>
    ) {
        // Authenticated calls need a session, anonymous calls must not have one.
        val isAuthenticated = repository.isAuthenticated()
        // The session check is read once into a val, so both branch conditions test the same
        // snapshot of session state.
        if (authentication is Authentication.Authenticated && isAuthenticated) {
            collector.emitAll(
                userRepository.ResetPasswordUseCase(request).getFlow()
            )
        } else if (authentication is Authentication.Anonymous && !isAuthenticated) {
            collector.emitAll(
                userRepository.ResetPasswordUseCase(request).getFlow()
            )
        } else {
            collector.emit(
                Outcome.Failure(
                    de.tortanix.data.Error.Unauthorized
                )
            )
        }
    }
}
