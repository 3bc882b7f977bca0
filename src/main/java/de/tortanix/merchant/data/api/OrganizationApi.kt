/*
 * Typed entry point for the organization call: each call builds a GetOrganization endpoint on the
 * shared ApiClient and returns either the response DTO or an ApiError.
 */
package de.tortanix.merchant.data.api

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.RouteImpl
import de.tortanix.data.Result
import de.tortanix.merchant.data.api.dto.OrganizationResponseDto
import de.tortanix.merchant.data.api.endpoint.GetOrganization
import javax.inject.Inject

class OrganizationApi @Inject constructor(apiClient: ApiClient) : RouteImpl(apiClient) {

    suspend fun getOrganization(): Result<OrganizationResponseDto, ApiError> = GetOrganization(apiClient).execute()
}
