/*
 * Deletes the current customer account by sending a DELETE with an access token to the customers
 * path, passing the request DTO on to EncryptionEndpoint. The reply is parsed as
 * DeleteAccountResponseDto, and onSuccess resets local state only when its code is SUCCESS.
 */
package de.tortanix.user.data.api.user.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.EncryptionEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.user.dto.DeleteAccountRequestDto
import de.tortanix.user.data.api.user.dto.DeleteAccountResponseDto

import java.lang.reflect.Type

internal class DeleteCustomer(
    apiClient: ApiClient,
    request: DeleteAccountRequestDto
) : EncryptionEndpoint<DeleteAccountResponseDto>(
    apiClient,
    request
) {

    override val method: HttpMethod
        get() = HttpMethod.DELETE

    override val uriPath: String
        get() = "api/v2.0/customers"

    override val authorization: AuthorizationType
        get() = AuthorizationType.ACCESS_TOKEN

    /**
     * Captured from a type token so the reply can be parsed into the generic
     * DeleteAccountResponseDto.
     */
    override val responseType: Type =
        Json.getTypeToken<DeleteAccountResponseDto>().type

    override suspend fun DeleteAccountResponseDto.onSuccess() {
        log.debug { "Successful response: $this" }

        // Any code other than SUCCESS falls through with nothing reset.
        when (code) {
            CodeDto.SUCCESS -> {
                reset()
            }
            else -> {}
        }
    }


}
