/*
 * Turns the raw version call into a Version or an Error. An answered call counts only when its
 * body code is in CodeDto.successCodes, otherwise that code becomes the error; a failed call turns
 * into an update-required Version when isUpdateRequired() holds, else into a mapped error.
 */
package de.tortanix.version.data.datasource

import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.isUpdateRequired
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.version.data.api.VersionApi
import de.tortanix.version.domain.model.Version
import javax.inject.Inject

class VersionRemoteDataSource @Inject constructor(private val versionApi: VersionApi) {

    /**
     * A refusal of this app version (UPDATE_REQUIRED or APP_ACCESS_FORBIDDEN) is the answer to the
     * check, not a failure of it.
     */
    suspend fun getVersion(): Result<Version, Error> =
        when (val result = versionApi.getVersion()) {
            is Result.Success ->
                if (result.value.isSuccessful(CodeDto.successCodes)) {
                    // minVersion is null when the server omits it.
                    Result.Success(Version(minVersion = result.value.minVersion, isUpdateRequired = false))
                } else {
                    Result.Failure(result.value.code.mapToError())
                }

            is Result.Failure ->
                if (result.error.isUpdateRequired()) {
                    // Only an error is at hand, so minVersion is null.
                    Result.Success(Version(minVersion = null, isUpdateRequired = true))
                } else {
                    Result.Failure(result.error.mapToError())
                }
        }
}
