/*
 * Route for the version check: each getVersion call builds a fresh GetVersion endpoint with the
 * client, executes it and returns its raw result.
 */
package de.tortanix.version.data.api

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.RouteImpl
import de.tortanix.data.Result
import de.tortanix.version.data.api.dto.VersionResponseDto
import de.tortanix.version.data.api.endpoint.GetVersion
import javax.inject.Inject

class VersionApi @Inject constructor(apiClient: ApiClient) : RouteImpl(apiClient) {

    suspend fun getVersion(): Result<VersionResponseDto, ApiError> = GetVersion(apiClient).execute()
}
