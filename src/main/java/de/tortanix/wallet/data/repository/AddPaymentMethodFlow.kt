package de.tortanix.wallet.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.data.repository.AuthorizedRepository
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts
import de.tortanix.whitelabel.domain.model.Authentication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal fun PaymentMethodsRepositoryImpl.addAuthorized(
    repository: AuthorizedRepository,
    authentication: Authentication,
    request: UserPaymentMethodContracts.AddPaymentMethod.Request
): Flow<Outcome<UserPaymentMethodContracts.AddPaymentMethod.Success, Error>> = flow {
    // The session is read when the flow is collected, not when addAuthorized is called. Each new
    // collection checks it again.
    val authenticated = repository.isAuthenticated()
    // The requested authentication has to match the current session state
    val authorized = authentication is Authentication.Authenticated && authenticated ||
            authentication is Authentication.Anonymous && !authenticated
    if (authorized) {
        // A new use case is built for each collection that passes the check.
        val useCase = AddPaymentMethodUseCase(request)
        emitAll(
            flow = useCase.getFlow().onEach { outcome ->
                if (outcome is Outcome.Success) {
                    // Every Success outcome triggers the change hook, not only the first. It runs
                    // before that outcome reaches the collector.
                    onPaymentMethodsChanged()
                }
            }
        )
    } else {
        // Example: Anonymous with a live session gives false, so the collector gets this one
        // failure and the flow completes.
        emit(Outcome.Failure(Error.Unauthorized))
    }
}
