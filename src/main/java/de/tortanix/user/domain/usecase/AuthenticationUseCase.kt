package de.tortanix.user.domain.usecase

import de.tortanix.user.domain.repository.UserRepository
import de.tortanix.whitelabel.domain.model.Authentication
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Tells screens when the customer signs in or out, e.g. to close a screen that needs the other state.
 */
class AuthenticationUseCase @Inject constructor(
    userRepository: UserRepository
) {
    val onAuthenticated: Flow<Authentication.Authenticated> =
        userRepository.authentication.filterIsInstance<Authentication.Authenticated>()

    val onUnauthenticated: Flow<Authentication.Anonymous> =
        userRepository.authentication.filterIsInstance<Authentication.Anonymous>()
}
