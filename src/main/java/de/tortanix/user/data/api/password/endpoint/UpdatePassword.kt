/*
 * Describes the PUT request that updates the customer's password through EncryptionEndpoint with
 * an access token, reading the reply as UpdatePasswordResponseDto. Only a response whose code
 * equals SUCCESS leads to reset().
 */
package de.tortanix.user.data.api.password.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.internal.data.AuthorizationType
import de.tortanix.api.internal.endpoint.EncryptionEndpoint
import de.tortanix.api.internal.net.HttpMethod
import de.tortanix.data.serialization.Json
import de.tortanix.data.serialization.getTypeToken
import de.tortanix.user.data.api.password.dto.UpdatePasswordRequestDto
import de.tortanix.user.data.api.password.dto.UpdatePasswordResponseDto
import java.lang.reflect.Type

internal class UpdatePassword(
  apiClient: ApiClient,
  request: UpdatePasswordRequestDto,
) : EncryptionEndpoint<UpdatePasswordResponseDto>(
  apiClient = apiClient,
  request = request,
) {
  override val authorization: AuthorizationType = AuthorizationType.ACCESS_TOKEN
  override val method: HttpMethod = HttpMethod.PUT
  override val uriPath: String = "api/v2.0/customers/password"

  /**
   * Taking .type turns the type token into the java.lang.reflect.Type this property needs.
   */
  override val responseType: Type =
    Json.getTypeToken<UpdatePasswordResponseDto>().type

  override suspend fun UpdatePasswordResponseDto.onSuccess() {
    log.debug { "Successful response: $this" }

    // Any other code returns before reset() runs.
    if (code != CodeDto.SUCCESS) return

    reset()
  }
}
