/*
 * Changes and confirms the account's e-mail address: update sends the new address, confirm sends
 * the received code. Each call wraps its request DTO in a fresh endpoint over the shared ApiClient
 * and returns the Result of execute().
 */
package de.tortanix.user.data.api.email

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.data.Result
import de.tortanix.user.data.api.email.dto.ConfirmEmailRequestDto
import de.tortanix.user.data.api.email.dto.ConfirmEmailResponseDto
import de.tortanix.user.data.api.email.dto.UpdateEmailRequestDto
import de.tortanix.user.data.api.email.dto.UpdateEmailResponseDto
import de.tortanix.user.data.api.email.endpoint.ConfirmEmail
import de.tortanix.user.data.api.email.endpoint.UpdateEmail
import javax.inject.Inject

class EmailApi @Inject constructor(private val apiClient: ApiClient) {

    /**
     * The request DTO is passed to UpdateEmail unchanged.
     */
    suspend fun update(request: UpdateEmailRequestDto): Result<UpdateEmailResponseDto, ApiError> =
        UpdateEmail(apiClient, request).execute()

    /**
     * Takes the code as a ConfirmEmailRequestDto and goes through ConfirmEmail.
     */
    suspend fun confirm(request: ConfirmEmailRequestDto): Result<ConfirmEmailResponseDto, ApiError> =
        ConfirmEmail(apiClient, request).execute()
}
