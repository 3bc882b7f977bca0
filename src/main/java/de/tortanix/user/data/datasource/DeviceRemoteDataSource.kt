/*
 * Lists and deletes devices through DeviceApi and turns each API result into the domain Result<_,
 * Error>. Every method takes the same path: call the API, check the response code against
 * CodeDto.successCodes, then either map the payload or translate the failure into an Error. A list
 * success goes through DeviceDtoMapper, while a delete success returns a fixed Success object.
 * Each operation has one overload that passes the request's token and one that does not.
 */
package de.tortanix.user.data.datasource

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.device.DeviceApi
import de.tortanix.user.data.api.device.dto.DeleteDeviceResponseDto
import de.tortanix.user.data.api.device.dto.DeviceListResponseDto
import de.tortanix.user.data.mapper.device.DeviceDtoMapper
import de.tortanix.user.domain.model.Device
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.model.contract.DeviceContracts
import javax.inject.Inject

/**
 * The DeviceApi is the only dependency and the class keeps no state of its own, so calls do not
 * affect one another.
 */
internal class DeviceRemoteDataSource @Inject constructor(
    private val api: DeviceApi
) : DeviceDataSource {

    /**
     * Failure can arise in two places. The API call can return Result.Failure carrying an
     * ApiError, or it can succeed with a response code that is not in CodeDto.successCodes. Both
     * cases end as Result.Failure with a domain Error.
     */
    suspend fun getList(): Result<List<Device>, Error> {
        val result = api.getDevices()
        val successCodes = CodeDto.successCodes
        // In the failure branch, ApiError.Unauthorized and ApiError.ResetRequired both become
        // Error.Unauthorized, so callers cannot tell them apart. Exceptions become the generic
        // Error.Failure, and bad responses become Error.Network.ServerError.
        return when (result) {
            is Result.Success -> {
                val value = result.value
                if (value.isSuccessful(successCodes)) {
                    // The cast to DeviceListResponseDto relies on getDevices returning that type,
                    // and it runs only after the code check has passed.
                    Result.Success(DeviceDtoMapper.mapToDeviceList(value as DeviceListResponseDto))
                } else {
                    // A response can arrive as a transport success yet carry a failing code. That
                    // code goes through mapToError, the same mapping used for ApiError.Code.
                    Result.Failure(mapToError(value.code))
                }
            }

            is Result.Failure -> Result.Failure(
                when (val error = result.error) {
                    is ApiError.Exception -> Error.Failure
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.Code -> mapToError(error.code)
                }
            )
        }
    }

    /**
     * Same flow and error mapping as the no-argument overload, except that request.token is passed
     * to getDevices explicitly.
     */
    suspend fun getList(request: AuthContracts.Token.Request): Result<List<Device>, Error> {
        val result = api.getDevices(request.token)
        val successCodes = CodeDto.successCodes
        return when (result) {
            is Result.Success -> {
                val value = result.value
                if (value.isSuccessful(successCodes)) {
                    Result.Success(DeviceDtoMapper.mapToDeviceList(value as DeviceListResponseDto))
                } else {
                    Result.Failure(mapToError(value.code))
                }
            }

            is Result.Failure -> Result.Failure(
                when (val error = result.error) {
                    is ApiError.Exception -> Error.Failure
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.Code -> mapToError(error.code)
                }
            )
        }
    }

    /**
     * Deletes the device named by request.id using request.token. The response contributes only
     * its code, so a success always yields the shared DeviceContracts.DeleteDevice.Success object.
     */
    suspend fun delete(request: DeviceContracts.DeleteDevice.TokenRequest)
            : Result<DeviceContracts.DeleteDevice.Success, Error> {
        val result = api.deleteDevice(request.id, request.token)
        val successCodes = CodeDto.successCodes
        return when (result) {
            is Result.Success -> {
                val value = result.value
                if (value.isSuccessful(successCodes)) {
                    // This cast only asserts the payload type and its value is not used; a payload
                    // of any other type would throw ClassCastException.
                    value as DeleteDeviceResponseDto
                    Result.Success(DeviceContracts.DeleteDevice.Success)
                } else {
                    Result.Failure(mapToError(value.code))
                }
            }

            is Result.Failure -> Result.Failure(
                when (val error = result.error) {
                    is ApiError.Exception -> Error.Failure
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.Code -> mapToError(error.code)
                }
            )
        }
    }

    /**
     * Counterpart of the delete above that passes only request.id to the API; it maps results and
     * errors in the same way.
     */
    suspend fun delete(request: DeviceContracts.DeleteDevice.Request)
            : Result<DeviceContracts.DeleteDevice.Success, Error> {
        val result = api.deleteDevice(request.id)
        val successCodes = CodeDto.successCodes
        return when (result) {
            is Result.Success -> {
                val value = result.value
                if (value.isSuccessful(successCodes)) {
                    value as DeleteDeviceResponseDto
                    Result.Success(DeviceContracts.DeleteDevice.Success)
                } else {
                    Result.Failure(mapToError(value.code))
                }
            }

            is Result.Failure -> Result.Failure(
                when (val error = result.error) {
                    is ApiError.Exception -> Error.Failure
                    is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                    is ApiError.Unauthorized -> Error.Unauthorized
                    is ApiError.ResetRequired -> Error.Unauthorized
                    is ApiError.BadRequest -> Error.Data.BadRequest
                    is ApiError.BadResponse -> Error.Network.ServerError
                    is ApiError.Code -> mapToError(error.code)
                }
            )
        }
    }
}
