/*
 * Runs a mobile-number update only when the session state agrees with the given authentication,
 * and streams the use case's outcomes into the collector. On each success, it stores the change in
 * the user repository and then notifies listeners that the user changed. On a mismatch it emits
 * one Unauthorized failure and never creates the use case.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.MobileContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach

internal class UpdateMobileAuthorizedFlow(
    private val repository: AuthorizedRepository,
    private val authentication: Authentication,
    private val impl: UserRepositoryImpl,
    private val request: MobileContracts.UpdateMobile.Request
) {

    suspend operator fun invoke(
        collector: FlowCollector<Outcome<MobileContracts.UpdateMobile.Success, Error>>
    ) {
        val isAuthenticated = repository.isAuthenticated()

        // Proceed only when the session state matches the kind of authentication
        if ((authentication is Authentication.Authenticated && isAuthenticated) ||
            (authentication is Authentication.Anonymous && !isAuthenticated)
        ) {
            // onEach runs the side effects before each success is passed downstream, and only
            // while the collector is collecting.
            val flow = impl.UpdateMobileUseCase(request)
                .getFlow()
                .onEach { outcome ->
                    if (outcome is Outcome.Success) {
                        outcome.data.also {
                            // The stored change is built from the request, not from the returned
                            // data.
                            impl.updateUser(
                                UpdateMobileUserChange(request)
                            )
                        }
                        impl.onUserChanged()
                    }
                }

            collector.emitAll(flow)

        } else {
            collector.emit(Outcome.Failure(Error.Unauthorized))
        }
    }

}
