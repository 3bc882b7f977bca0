/*
 * Streams one payment method looked up by id, under the same check that the caller's
 * authentication matches the session. The use case takes request.id when it is built, and the full
 * request is passed to getFlow. Each success is passed to impl.GetPaymentMethodByIdOnSuccess
 * before the collector receives it.
 */
package de.tortanix.wallet.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.user.data.repository.AuthorizedRepository
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach

// Runs the use case only when the requested authentication matches the session state; otherwise emits Unauthorized.
internal suspend fun FlowCollector<Outcome<UserPaymentMethod, Error>>.getPaymentMethodByIdAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication,
    impl: PaymentMethodsRepositoryImpl,
    request: RequestById
) {
    // The session is checked once here. Any later change during collection is not seen.
    val isAuthenticated = repository.isAuthenticated()
    when {
        // Authenticated with a session: a success carrying the found method is first handed to
        // GetPaymentMethodByIdOnSuccess and then emitted. Errors are emitted without that call.
        authentication is Authentication.Authenticated && isAuthenticated -> emitAll(
            impl.GetPaymentMethodByIdUseCase(request.id).getFlow(request)
                .onEach { outcome -> if (outcome is Outcome.Success) impl.GetPaymentMethodByIdOnSuccess(outcome.data) }
        )
        // Anonymous without a session takes the same path. Any other pairing, such as Anonymous
        // with a session, emits Unauthorized once and never builds the use case.
        authentication is Authentication.Anonymous && !isAuthenticated -> emitAll(
            impl.GetPaymentMethodByIdUseCase(request.id).getFlow(request)
                .onEach { outcome -> if (outcome is Outcome.Success) impl.GetPaymentMethodByIdOnSuccess(outcome.data) }
        )
        else -> emit(Outcome.Failure(Error.Unauthorized))
    }
}
