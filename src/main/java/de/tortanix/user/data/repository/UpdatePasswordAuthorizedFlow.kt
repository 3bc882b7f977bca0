/*
 * Runs a password update only when the session state agrees with the given authentication, and
 * forwards the use case's outcomes to the collector unchanged. Unlike the mobile update, it stores
 * no user change on success. On a mismatch it emits one Unauthorized failure.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class UpdatePasswordAuthorizedFlow(
    private val repository: AuthorizedRepository,
    private val authentication: Authentication,
    private val impl: UserRepositoryImpl,
    private val request: PasswordContracts.UpdatePassword.Request
) {

    suspend operator fun invoke(
        collector: FlowCollector<Outcome<PasswordContracts.UpdatePassword.Success, Error>>
    ) {
        val isAuthenticated = repository.isAuthenticated()

        // Proceed only when the session state matches the kind of authentication
        if ((authentication is Authentication.Authenticated && isAuthenticated) ||
            (authentication is Authentication.Anonymous && !isAuthenticated)
        ) {
            val flow = impl.UpdatePasswordUseCase(request)
                .getFlow()

            // emitAll suspends until the use case flow completes, so invoke returns only after the
            // last outcome.
            collector.emitAll(flow)

        } else {
            collector.emit(Outcome.Failure(Error.Unauthorized))
        }
    }

}
