/*
 * Serves the device list and device removal from the server alone; nothing is stored, which is why
 * clear is empty. Both calls pass Authentication.Anonymous to authorize, so they are meant for a
 * session that is not signed in. Inside authorize, executeAsFlow runs the single remote call and
 * delivers its result as a flow of outcomes.
 */
package de.tortanix.user.data.repository

import de.tortanix.api.ApiClient
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.flow.execute.ExecutionUseCase
import de.tortanix.data.flow.execute.executeAsFlow
import de.tortanix.user.data.datasource.DeviceLocalDataSource
import de.tortanix.user.data.datasource.DeviceRemoteDataSource
import de.tortanix.user.domain.model.Device
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.model.contract.DeviceContracts
import de.tortanix.user.domain.repository.DevicesRepository
import de.tortanix.whitelabel.domain.model.Authentication
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The account's devices. With the token of a login refused for too many devices, a guest can list them and
 * remove one to make room.
 */
internal class DevicesRepositoryImpl @Inject constructor(
    @ApplicationScope externalScope: CoroutineScope,
    apiClient: ApiClient,
    private val localDataSource: DeviceLocalDataSource,
    private val remoteDataSource: DeviceRemoteDataSource,
) : AuthorizedRepository(externalScope, apiClient), DevicesRepository {

    /**
     * The request carries the token from the refused login, and it is passed on to the remote
     * source unchanged.
     */
    override suspend fun getList(request: AuthContracts.Token.Request): Flow<Outcome<List<Device>, Error>> =
        authorize(Authentication.Anonymous) { executeAsFlow { remoteDataSource.getList(request) } }

    /**
     * The token request names the device id to remove together with the token. The success outcome
     * carries no data.
     */
    override suspend fun delete(request: DeviceContracts.DeleteDevice.TokenRequest): Flow<Outcome<DeviceContracts.DeleteDevice.Success, Error>> =
        authorize(Authentication.Anonymous) { executeAsFlow { remoteDataSource.delete(request) } }

    /** Devices are not stored. */
    override suspend fun clear() {}

    /**
     * Lists devices through the remote overload that takes no token, unlike getList above.
     */
    inner class GetDevicesUseCase : ExecutionUseCase<List<Device>>() {
        override suspend fun execute() = remoteDataSource.getList()
    }
}
