/*
 * PUTs the code and the new password to the reset path with FLEXIBLE authorization.
 */
package de.tortanix.user.data.api.password.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.internal.endpoint.EncryptionEndpoint
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.password.dto.SetPasswordRequestDto
import de.tortanix.user.data.api.password.dto.SetPasswordResponseDto
import java.lang.reflect.Type

/**
 * Built on EncryptionEndpoint, unlike ResetPassword.
 */
internal class SetPassword(apiClient: ApiClient, request: SetPasswordRequestDto) :
    EncryptionEndpoint<SetPasswordResponseDto>(apiClient, request) {

    override val authorization: AuthorizationType
        get() = AuthorizationType.FLEXIBLE

    /**
     * PUT sets this call apart from ResetPassword's POST on the same path.
     */
    override val method: HttpMethod
        get() = HttpMethod.PUT

    override val uriPath: String
        get() = "api/v2.0/customers/password/reset"

    override val responseType: Type =
        Json.getTypeToken<SetPasswordResponseDto>().type
}
