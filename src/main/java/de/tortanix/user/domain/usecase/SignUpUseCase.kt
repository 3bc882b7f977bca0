/*
 * Registers a new account by forwarding an AccountContracts.SignUp request to UserRepository and
 * returning its Outcome flow.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SignUpUseCase @Inject constructor(
  private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<AccountContracts.SignUp.Request, AccountContracts.SignUp.Success>() {

  override suspend fun doWork(
    params: AccountContracts.SignUp.Request
  ): Flow<Outcome<AccountContracts.SignUp.Success, Error>> {
    // Returns the repository flow unchanged, so successes and errors both come from signUp.
    return userRepository.signUp(params)
  }
}
