/*
 * Lists and deletes the account's devices. Each call builds a one-shot endpoint object over the
 * injected ApiClient and returns the Result of its execute(). The overloads that take a token use
 * the token-based paths; those without use the signed-in ones.
 */
package de.tortanix.user.data.api.device

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.data.Result
import de.tortanix.user.data.api.device.dto.DeleteDeviceResponseDto
import de.tortanix.user.data.api.device.dto.DeviceListResponseDto
import de.tortanix.user.data.api.device.endpoint.DeleteDevice
import de.tortanix.user.data.api.device.endpoint.GetDevices
import de.tortanix.user.data.api.device.endpoint.GetDevicesByToken
import javax.inject.Inject

class DeviceApi @Inject constructor(private val apiClient: ApiClient) {

    /**
     * Uses GetDevices, which authorizes with the access token.
     */
    suspend fun getDevices(): Result<DeviceListResponseDto, ApiError> =
        GetDevices(apiClient).execute()

    /**
     * The token overload goes to GetDevicesByToken, not GetDevices.
     */
    suspend fun getDevices(token: String): Result<DeviceListResponseDto, ApiError> =
        GetDevicesByToken(apiClient, token).execute()

    /**
     * DeleteDevice with no token, so it takes the signed-in path.
     */
    suspend fun deleteDevice(id: String): Result<DeleteDeviceResponseDto, ApiError> =
        DeleteDevice(apiClient, id).execute()

    /**
     * Same DeleteDevice class; the non-null token switches both its path and its authorization.
     */
    suspend fun deleteDevice(id: String, token: String): Result<DeleteDeviceResponseDto, ApiError> =
        DeleteDevice(apiClient, id, token).execute()
}
