/*
 * Describes the organization request for the endpoint base class: a GET on the relative path
 * api/v2.0/organization with FLEXIBLE authorization, and OrganizationResponseDto as the response
 * type.
 */
package de.tortanix.merchant.data.api.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.merchant.data.api.dto.OrganizationResponseDto
import java.lang.reflect.Type

internal class GetOrganization(apiClient: ApiClient) : AuthorizationEndpoint<OrganizationResponseDto>(apiClient = apiClient) {
    override val authorization = AuthorizationType.FLEXIBLE
    override val method: HttpMethod = HttpMethod.GET
    override val uriPath = "api/v2.0/organization"
    override val responseType: Type get() = OrganizationResponseDto::class.java
}
