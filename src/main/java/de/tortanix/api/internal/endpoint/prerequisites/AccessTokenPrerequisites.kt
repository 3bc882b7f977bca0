/*
 * Lets an endpoint proceed only if the device is registered and the client data then reports a
 * successful access check. It also picks the header to send. The inherited access flow runs the
 * registration check first and then calls the validation here. A success carries the access token
 * header, or the API key header when no token header exists.
 */
package de.tortanix.api.internal.endpoint.prerequisites

import de.tortanix.api.ApiError
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.header.AuthorizationHeader
import de.tortanix.api.validation.AccessValidation
import de.tortanix.data.Result

open class AccessTokenPrerequisites(endpoint: AuthorizationEndpoint<*>) :
    ApiKeyPrerequisites(endpoint) {

    /**
     * A null token header falls back to the inherited API key header built from the client config.
     */
    override suspend fun getAuthorizationHeader(): AuthorizationHeader = apiClient.data.getAccessTokenHeader()
        ?: super.getAuthorizationHeader()

    override suspend fun validateAuthorizedAccess(): Result<AuthorizationHeader, ApiError> {
        log.verbose { "Validate authorization." }
        return apiClient.data.validateAuthorizedAccess().toResult().also {
            log.debug { "Authorization validation finished with result: $it." }
        }
    }

    /**
     * Maps each validation outcome to a result. Only success builds a header, through onSuccess
     * and so through getAuthorizationHeader; the other three outcomes keep their message in the
     * matching error.
     */
    private suspend fun AccessValidation.toResult(): Result<AuthorizationHeader, ApiError> = when (this) {
        is AccessValidation.Success -> onSuccess()
        is AccessValidation.ResetRequired -> Result.Failure(ApiError.ResetRequired(this.message))
        is AccessValidation.Unauthorized -> Result.Failure(ApiError.Unauthorized(this.message))
        is AccessValidation.ConnectionError -> Result.Failure(ApiError.ConnectionError(this.message))
    }
}
