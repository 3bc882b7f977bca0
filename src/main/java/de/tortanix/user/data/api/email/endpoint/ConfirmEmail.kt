/*
 * Describes the PUT request that confirms a customer's email address and reads the reply as
 * ConfirmEmailResponseDto. When the response succeeds and its code is SUCCESS, it calls reset(),
 * which the base endpoint supplies.
 */
package de.tortanix.user.data.api.email.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.AuthorizationEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.email.dto.ConfirmEmailRequestDto
import de.tortanix.user.data.api.email.dto.ConfirmEmailResponseDto
import java.lang.reflect.Type

internal class ConfirmEmail(
  apiClient: ApiClient,
  request: ConfirmEmailRequestDto,
) : AuthorizationEndpoint<ConfirmEmailResponseDto>(
  apiClient = apiClient,
  request = request,
) {

  /**
   * FLEXIBLE is used here, while the password and notification endpoints use ACCESS_TOKEN.
   */
  override val authorization: AuthorizationType = AuthorizationType.FLEXIBLE
  override val method: HttpMethod = HttpMethod.PUT
  override val uriPath: String = "api/v2.0/customers/email"

  override val responseType: Type =
    Json.getTypeToken<ConfirmEmailResponseDto>().type

  override suspend fun ConfirmEmailResponseDto.onSuccess() {
    log.debug { "Successful response: $this" }

    // A response can succeed yet carry another code, and then reset() is skipped.
    if (code != CodeDto.SUCCESS) return

    reset()
  }
}
