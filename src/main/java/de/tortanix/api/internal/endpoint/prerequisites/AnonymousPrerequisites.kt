/*
 * Lets an endpoint proceed only for a registered device whose user the client data reports as
 * anonymous.
 */
package de.tortanix.api.internal.endpoint.prerequisites

import de.tortanix.api.ApiError
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.header.AuthorizationHeader
import de.tortanix.data.Result

/**
 * Validates prerequisites of an endpoint. Only anonymous users can access this endpoint.
 */
class AnonymousPrerequisites(endpoint: AuthorizationEndpoint<*>) :
    ApiKeyPrerequisites(endpoint) {

    /**
     * Runs only after registration passes. A non-anonymous user fails as unauthorized, while an
     * anonymous one gets the API key header, since this class keeps the inherited header choice.
     */
    override suspend fun validateAuthorizedAccess(): Result<AuthorizationHeader, ApiError> =
        when (isUserAnonymous()) {
            false -> Result.Failure(ApiError.Unauthorized("User is not anonymous."))
            true -> onSuccess()
        }

    private suspend fun isUserAnonymous() = apiClient.data.isAnonymous()
}
