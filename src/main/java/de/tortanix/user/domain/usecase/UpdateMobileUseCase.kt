/*
 * Sends a mobile number update request to UserRepository and returns its outcomes as a flow typed
 * with the MobileContracts.UpdateMobile request and success types.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.contract.MobileContracts
import de.tortanix.user.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateMobileUseCase @Inject constructor(
  private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<MobileContracts.UpdateMobile.Request, MobileContracts.UpdateMobile.Success>() {

  override suspend fun doWork(
    params: MobileContracts.UpdateMobile.Request
  ): Flow<Outcome<MobileContracts.UpdateMobile.Success, Error>> {
    // Nothing is transformed or caught here, so the caller sees exactly what updateMobile emits.
    return userRepository.updateMobile(params)
  }
}
