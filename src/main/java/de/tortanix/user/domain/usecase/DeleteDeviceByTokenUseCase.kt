/*
 * Deletes a device named by a token request, handing the request unchanged to the devices
 * repository's delete; doWork returns that call's result, typed to the DeleteDevice success
 * contract.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.contract.DeviceContracts
import de.tortanix.user.domain.repository.DevicesRepository
import javax.inject.Inject

class DeleteDeviceByTokenUseCase @Inject constructor(
    private val devicesRepository: DevicesRepository
) : ObservableOutcomeFlowUseCase<DeviceContracts.DeleteDevice.TokenRequest, DeviceContracts.DeleteDevice.Success>() {

    override suspend fun doWork(params: DeviceContracts.DeleteDevice.TokenRequest) = devicesRepository.delete(params)
}
