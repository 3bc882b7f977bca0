/*
 * Fetches settings from the remote API and turns every outcome into a domain Result. A
 * transport-level success is still checked against the allowed response codes before mapping, and
 * failures are translated into domain Error values.
 */
package de.tortanix.wallet.data.datasource.settings

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.wallet.data.api.settings.SettingsApi
import de.tortanix.wallet.data.mapper.SettingsDtoMapper
import de.tortanix.wallet.domain.model.Settings

import javax.inject.Inject

class SettingsRemoteDataSource @Inject constructor(
    private val api: SettingsApi,
) : SettingsDataSource {
    /**
     * There are two layers of failure: the API call itself, then the response code carried inside
     * a successful body.
     */
    override suspend fun getSettings(): Result<Settings, Error> =
        when (val result = api.getSettings()) {
            is Result.Success ->
                result.value
                    .takeIf {
                        // A response whose code is outside successCodes becomes a failure built
                        // from that same code.
                        it.isSuccessful(CodeDto.successCodes)
                    }?.let { dto ->
                        with(SettingsDtoMapper) { dto.mapToSettings() }.let {
                            Result.Success(it)
                        }
                    } ?: Result.Failure(result.value.code.mapToError())

            is Result.Failure ->
                result.error
                    .let {
                        // Both Unauthorized and ResetRequired collapse to Error.Unauthorized, and
                        // only Code reuses the response-code mapping.
                        when (it) {
                            is ApiError.Exception -> Error.Failure
                            is ApiError.ConnectionError -> Error.Network.ConnectionFailed
                            is ApiError.Unauthorized -> Error.Unauthorized
                            is ApiError.ResetRequired -> Error.Unauthorized
                            is ApiError.BadRequest -> Error.Data.BadRequest
                            is ApiError.BadResponse -> Error.Network.ServerError
                            is ApiError.Code -> it.code.mapToError()
                        }
                    }.let { Result.Failure(it) }
        }
}
