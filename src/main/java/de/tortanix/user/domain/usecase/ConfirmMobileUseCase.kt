/*
 * Confirms the user's mobile number by handing the request unchanged to the user repository's
 * confirmMobile; doWork returns that call's result, typed to the ConfirmMobile success contract.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.contract.MobileContracts
import de.tortanix.user.domain.repository.UserRepository
import javax.inject.Inject

class ConfirmMobileUseCase @Inject constructor(
    private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<MobileContracts.ConfirmMobile.Request, MobileContracts.ConfirmMobile.Success>() {

    override suspend fun doWork(params: MobileContracts.ConfirmMobile.Request) = userRepository.confirmMobile(params)
}
