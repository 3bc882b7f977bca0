package de.tortanix.api.internal.endpoint.prerequisites

import de.tortanix.api.ApiError
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.header.AuthorizationHeader
import de.tortanix.data.Result

/**
 * Validates prerequisites of an endpoint. User can be a guest or signed in.
 */
class FlexiblePrerequisites(endpoint: AuthorizationEndpoint<*>) :
    AccessTokenPrerequisites(endpoint) {

    /**
     * Guests pass without token validation; only authenticated users must pass access token
     * validation.
     */
    override suspend fun validateAuthorizedAccess(): Result<AuthorizationHeader, ApiError> =
        when (apiClient.isAuthenticated()) {
            false -> onSuccess()
            true -> super.validateAuthorizedAccess()
        }
}
