/*
 * Changes the password by handing a PasswordContracts.UpdatePassword request to UserRepository and
 * returning the Outcome flow it produces.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.user.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdatePasswordUseCase @Inject constructor(
  private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<PasswordContracts.UpdatePassword.Request, PasswordContracts.UpdatePassword.Success>() {

  override suspend fun doWork(params: PasswordContracts.UpdatePassword.Request): Flow<Outcome<PasswordContracts.UpdatePassword.Success, Error>> {
    // Returns the repository flow directly, so any error Outcome, such as one for a rejected
    // request, comes from updatePassword.
    return userRepository.updatePassword(params)
  }
}
