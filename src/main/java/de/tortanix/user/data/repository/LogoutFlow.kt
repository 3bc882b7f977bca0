/*
 * Lets a logout go ahead only when the configured authentication mode matches the repository's
 * session state, passing each outcome of the logout use case to the caller's collector. When they
 * disagree, it emits a single Unauthorized failure instead.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LogoutFlow(
  private val repository: AuthorizedRepository,
  private val authentication: Authentication,
  private val userRepository: UserRepositoryImpl
) {

  suspend operator fun invoke(
    collector: FlowCollector<Outcome<AuthContracts.Logout.Success, de.tortanix.data.Error>>
  ) {
    // Authenticated calls need a session, anonymous calls must not have one.
    val isAuthenticated = repository.isAuthenticated()
    if (authentication is Authentication.Authenticated && isAuthenticated) {
      collector.emitAll(
        userRepository.LogoutUseCase().getFlow()
      )
    } else if (authentication is Authentication.Anonymous && !isAuthenticated) {
      collector.emitAll(
        userRepository.LogoutUseCase().getFlow()
      )
    } else {
      // Both matching cases run the same use case. Only a mismatch ends here, for example an
      // Authenticated mode with no session.
      collector.emit(
        Outcome.Failure(
          de.tortanix.data.Error.Unauthorized
        )
      )
    }
  }
}
