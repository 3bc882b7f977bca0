/*
 * Updates account data by forwarding an AccountContracts.Update request to UserRepository and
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

class UpdateUserUseCase @Inject constructor(
  private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<AccountContracts.Update.Request, AccountContracts.Update.Success>() {

  override suspend fun doWork(
    params: AccountContracts.Update.Request
  ): Flow<Outcome<AccountContracts.Update.Success, Error>> {
    // Returns the flow from update unchanged, so successes and errors both originate in the
    // repository.
    return userRepository.update(params)
  }
}
