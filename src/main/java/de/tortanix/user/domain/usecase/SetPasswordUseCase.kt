/*
 * Hands a set-password request to UserRepository and exposes the result as a flow of Outcome
 * values, typed with the PasswordContracts.SetPassword request and success types.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.user.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SetPasswordUseCase @Inject constructor(
  private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<PasswordContracts.SetPassword.Request, PasswordContracts.SetPassword.Success>() {

  override suspend fun doWork(
    params: PasswordContracts.SetPassword.Request
  ): Flow<Outcome<PasswordContracts.SetPassword.Success, Error>> {
    // Returns the repository flow directly, so any error Outcome comes from userRepository rather
    // than from this class.
    return userRepository.setPassword(params)
  }
}
