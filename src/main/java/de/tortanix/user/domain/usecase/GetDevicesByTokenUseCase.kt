/*
 * Lists the devices for a token request by handing it unchanged to the devices repository's
 * getList; doWork returns that call's result, typed as a list of Device.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.Device
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.repository.DevicesRepository
import javax.inject.Inject

class GetDevicesByTokenUseCase @Inject constructor(
    private val devicesRepository: DevicesRepository
) : ObservableOutcomeFlowUseCase<AuthContracts.Token.Request, List<Device>>() {

    override suspend fun doWork(params: AuthContracts.Token.Request) = devicesRepository.getList(params)
}
