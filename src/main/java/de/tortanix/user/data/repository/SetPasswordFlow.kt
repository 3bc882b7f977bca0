/*
 * Sets a password from the request held at construction, but only when the authentication mode
 * agrees with whether the repository currently has a session. In that case, each outcome of the
 * set-password use case passes to the collector unchanged. Otherwise exactly one Unauthorized
 * failure is emitted and no use case is created.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class SetPasswordFlow(
    private val repository: AuthorizedRepository,
    private val authentication: Authentication,
    private val userRepository: UserRepositoryImpl,
    private val request: PasswordContracts.SetPassword.Request
) {

    suspend operator fun invoke(
        collector: FlowCollector<Outcome<PasswordContracts.SetPassword.Success, de.tortanix.data.Error>>
    ) {
        // Authenticated calls need a session, anonymous calls must not have one.
        val isAuthenticated = repository.isAuthenticated()
        if (authentication is Authentication.Authenticated && isAuthenticated) {
            collector.emitAll(
                userRepository.SetPasswordUseCase(request).getFlow()
            )
        } else if (authentication is Authentication.Anonymous && !isAuthenticated) {
            collector.emitAll(
                userRepository.SetPasswordUseCase(request).getFlow()
            )
        } else {
            // Reached for Authenticated without a session, Anonymous with a session, or any
            // Authentication that is neither of the two checked types.
            collector.emit(
                Outcome.Failure(
                    de.tortanix.data.Error.Unauthorized
                )
            )
        }
    }
}
