/*
 * Sends a login request to UserRepository and returns its results as a flow of Outcome values,
 * typed with the AuthContracts.Login request and success types.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LoginUseCase @Inject constructor(
  private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<AuthContracts.Login.Request, AuthContracts.Login.Success>() {

  override suspend fun doWork(
    params: AuthContracts.Login.Request
  ): Flow<Outcome<AuthContracts.Login.Success, Error>> {
    // Returns the repository flow unchanged, so every success or error comes from userRepository.
    return userRepository.login(params)
  }
}
