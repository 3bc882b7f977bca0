/*
 * Adds a device registration check to the base prerequisite flow. It also opens a hook for further
 * checks, which runs only once registration succeeds.
 */
package de.tortanix.api.internal.endpoint.prerequisites

import de.tortanix.api.ApiError
import de.tortanix.api.internal.endpoint.Endpoint
import de.tortanix.api.internal.header.AuthorizationHeader
import de.tortanix.api.validation.AccessValidation
import de.tortanix.data.Result

/**
 * Validates prerequisites of an endpoint. User has to be signed up.
 */
open class ApiKeyPrerequisites(endpoint: Endpoint<*>) : Prerequisites(endpoint) {

    override suspend fun validateAccess(): Result<AuthorizationHeader, ApiError> {
        log.verbose { "Validate access." }
        // Any registration outcome other than success, including a connection error, is reported
        // as unauthorized instead of passing on that outcome's own error type.
        return when (apiClient.data.validateRegistration()) {
            is AccessValidation.Success -> {
                log.verbose { "Device registered." }
                validateAuthorizedAccess()
            }
            else -> {
                log.verbose { "Unauthorized: Device not registered." }
                Result.Failure(ApiError.Unauthorized("Device not registered."))
            }
        }
    }

    /**
     * Subclasses override this to add checks after registration. By default it returns the API key
     * header from the base class.
     */
    protected open suspend fun validateAuthorizedAccess(): Result<AuthorizationHeader, ApiError> =
        onSuccess()
}
