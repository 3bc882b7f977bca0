/*
 * Repository contract for a user's devices: listing them and deleting one. Each call takes a token
 * request and answers with a flow of Outcome values that carry the result or an Error.
 */
package de.tortanix.user.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.Device
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.model.contract.DeviceContracts
import kotlinx.coroutines.flow.Flow

interface DevicesRepository {
    suspend fun getList(request: AuthContracts.Token.Request): Flow<Outcome<List<Device>, Error>>
    suspend fun delete(request: DeviceContracts.DeleteDevice.TokenRequest): Flow<Outcome<DeviceContracts.DeleteDevice.Success, Error>>
}
