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
internal suspend fun FlowCollector<Outcome<UserPaymentMethod, Error>>.getPaymentMethodByCodeAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication,
    impl: PaymentMethodsRepositoryImpl,
    request: RequestById
) {
    // Session state is read once before choosing a branch.
    val isAuthenticated = repository.isAuthenticated()
    when {
        // Both allowed pairings run the same use case; a success refreshes the shared list (its
        // by-code fetch stored the whole list) before it reaches the collector.
        authentication is Authentication.Authenticated && isAuthenticated -> emitAll(
            impl.GetPaymentMethodByCodeUseCase(request.id).getFlow(request)
                .onEach { outcome -> if (outcome is Outcome.Success) impl.onPaymentMethodsChanged() }
        )
        // Anonymous access is refused while a session is active.
        authentication is Authentication.Anonymous && !isAuthenticated -> emitAll(
            impl.GetPaymentMethodByCodeUseCase(request.id).getFlow(request)
                .onEach { outcome -> if (outcome is Outcome.Success) impl.onPaymentMethodsChanged() }
        )
        else -> emit(Outcome.Failure(Error.Unauthorized))
    }
}
