/*
 * Gates deletion of a payment method on whether the caller's declared authentication agrees with
 * the session, and streams the delete use case's outcomes to the collector. Before each success is
 * forwarded, onEach calls impl.onPaymentMethodsChanged, so that call finishes before the collector
 * sees the result. Failures pass through unchanged.
 */
package de.tortanix.wallet.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.data.repository.AuthorizedRepository
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach

// Runs the use case only when the requested authentication matches the session state; otherwise emits Unauthorized.
internal suspend fun FlowCollector<Outcome<UserPaymentMethodContracts.DeletePaymentMethod.Success, Error>>.deletePaymentMethodAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication,
    impl: PaymentMethodsRepositoryImpl,
    request: UserPaymentMethodContracts.DeletePaymentMethod.Request
) {
    // The session state is read once, before any use case starts, and is not checked again while
    // the flow is being collected.
    val isAuthenticated = repository.isAuthenticated()
    when {
        // An Authenticated request runs only when there is a live session. Without a session it
        // falls to Unauthorized.
        authentication is Authentication.Authenticated && isAuthenticated ->
            emitAll(impl.DeletePaymentMethodUseCase(request).getFlow().onEach { outcome ->
                if (outcome is Outcome.Success) impl.onPaymentMethodsChanged()
            })
        // An Anonymous request runs only without a session. If an anonymous caller hits a
        // logged-in session, it ends in Unauthorized.
        authentication is Authentication.Anonymous && !isAuthenticated -> emitAll(impl.DeletePaymentMethodUseCase(request).getFlow().onEach { outcome ->
            if (outcome is Outcome.Success) impl.onPaymentMethodsChanged()
        })
        else -> emit(Outcome.Failure(Error.Unauthorized))
    }
}
