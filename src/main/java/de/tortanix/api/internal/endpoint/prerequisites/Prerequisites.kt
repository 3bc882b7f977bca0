/*
 * Runs the checks an endpoint must pass before its request is sent and yields the authorization
 * header to send with it. The entry point checks network, then the request, then access, and stops
 * at the first failure. Subclasses change only the access step and the header choice. In these
 * classes every success is built through onSuccess, so the header comes from whichever
 * getAuthorizationHeader override applies.
 */
package de.tortanix.api.internal.endpoint.prerequisites

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.internal.endpoint.Endpoint
import de.tortanix.api.internal.header.ApiKeyHeader
import de.tortanix.api.internal.header.AuthorizationHeader
import de.tortanix.data.Result
import de.tortanix.data.serialization.Serializable
import de.tortanix.log.LoggerDelegate
import de.tortanix.log.logger
import de.tortanix.util.NetworkUtils

/**
 * Validates prerequisites of an endpoint. To override access validation see [AnonymousPrerequisites]
 * or [FlexiblePrerequisites].
 */
open class Prerequisites(
    val endpoint: Endpoint<*>
) {

    protected val log: LoggerDelegate by logger()

    /**
     * Read through the endpoint on each access instead of being stored here.
     */
    val apiClient: ApiClient get() = endpoint.apiClient

    open suspend fun getAuthorizationHeader(): AuthorizationHeader = ApiKeyHeader(apiClient.config.apiKey)

    /**
     * Because of this order, a missing network or an invalid request fails before any access check
     * queries client data.
     */
    suspend fun validate(): Result<AuthorizationHeader, ApiError> {
        log.debug { "Validate prerequisites of $endpoint." }
        return when {
            !validateNetworkConnection() -> Result.Failure(ApiError.ConnectionError("No network connection."))
            !validateRequest() -> Result.Failure(ApiError.BadRequest("Request is not valid."))
            else -> validateAccess()
        }
    }

    protected open suspend fun validateAccess(): Result<AuthorizationHeader, ApiError> =
        onSuccess()

    private fun validateNetworkConnection(): Boolean {
        log.verbose { "Validate network connection." }
        return isNetworkAvailable()
    }

    private fun isNetworkAvailable() = with(NetworkUtils) { apiClient.context.isNetworkAvailable() }

    private fun validateRequest(): Boolean {
        val request = endpoint.request
        log.debug { "Validate request: $request" }
        // A null request, or one that is not Serializable, counts as valid; only Serializable
        // requests are asked for isValid.
        return (request as? Serializable)?.isValid() ?: true
    }

    /**
     * Calls getAuthorizationHeader only at the end of a successful validation, so a subclass
     * override of the header choice is used.
     */
    protected suspend fun onSuccess(): Result<AuthorizationHeader, ApiError> {
        log.verbose { "Prerequisites success." }
        return Result.Success(getAuthorizationHeader())
    }
}
