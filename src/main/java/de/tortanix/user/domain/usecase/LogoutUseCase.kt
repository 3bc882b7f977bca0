/*
 * Logs the user out through UserRepository. It needs no input, so Unit stands in as its request
 * type.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LogoutUseCase @Inject constructor(
  private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<Unit, AuthContracts.Logout.Success>() {

  /**
   * Lets callers leave out the argument. It resolves to the inherited invoke overload that takes
   * the Unit params.
   */
  suspend operator fun invoke(): Flow<Outcome<AuthContracts.Logout.Success, Error>> {
    return invoke(Unit)
  }

  override suspend fun doWork(
    params: Unit
  ): Flow<Outcome<AuthContracts.Logout.Success, Error>> {
    // The params value is ignored.
    return userRepository.logout()
  }
}
