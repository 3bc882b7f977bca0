/*
 * Forwards an email change request to UserRepository and returns the resulting Outcome flow, typed
 * with the EmailContracts.UpdateEmail request and success types.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.contract.EmailContracts
import de.tortanix.user.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateEmailUseCase @Inject constructor(
  private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<EmailContracts.UpdateEmail.Request, EmailContracts.UpdateEmail.Success>() {

  override suspend fun doWork(
    params: EmailContracts.UpdateEmail.Request
  ): Flow<Outcome<EmailContracts.UpdateEmail.Success, Error>> {
    // Returns the repository flow as is, so any success or error originates in updateEmail.
    return userRepository.updateEmail(params)
  }
}
