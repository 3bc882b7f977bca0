package de.tortanix.version.data.api.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.version.data.api.dto.VersionResponseDto
import java.lang.reflect.Type

/**
 * [AuthorizationEndpoint] to check whether the server still serves this app version; it answers
 * UPDATE_REQUIRED when it does not.
 */
class GetVersion(apiClient: ApiClient) : AuthorizationEndpoint<VersionResponseDto>(apiClient) {

    override val uriPath: String = "api/v2.0/app/version"

    override val method: HttpMethod = HttpMethod.GET

    override val authorization: AuthorizationType = AuthorizationType.API_KEY

    override val responseType: Type
        get() = Json.getTypeToken<VersionResponseDto>().type
}
