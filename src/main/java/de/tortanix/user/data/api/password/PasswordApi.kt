/*
 * Covers three password flows: reset asks for a reset for an e-mail address, set stores a new
 * password with a code, and update changes it given the old one. reset and update go through
 * AuthorizationEndpoint subclasses, set through an EncryptionEndpoint subclass. Each returns the
 * endpoint's execute() Result.
 */
package de.tortanix.user.data.api.password

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.data.Result
import de.tortanix.user.data.api.password.dto.ResetPasswordRequestDto
import de.tortanix.user.data.api.password.dto.ResetPasswordResponseDto
import de.tortanix.user.data.api.password.dto.SetPasswordRequestDto
import de.tortanix.user.data.api.password.dto.SetPasswordResponseDto
import de.tortanix.user.data.api.password.dto.UpdatePasswordRequestDto
import de.tortanix.user.data.api.password.dto.UpdatePasswordResponseDto
import de.tortanix.user.data.api.password.endpoint.ResetPassword
import de.tortanix.user.data.api.password.endpoint.SetPassword
import de.tortanix.user.data.api.password.endpoint.UpdatePassword
import javax.inject.Inject

class PasswordApi @Inject constructor(private val apiClient: ApiClient) {

    /**
     * The reply may carry a security question, whose answer fits the request's securityAnswer.
     */
    suspend fun reset(request: ResetPasswordRequestDto): Result<ResetPasswordResponseDto, ApiError> =
        ResetPassword(apiClient, request).execute()

    /**
     * Both reset and set use api/v2.0/customers/password/reset, reset by POST and set by PUT.
     */
    suspend fun set(request: SetPasswordRequestDto): Result<SetPasswordResponseDto, ApiError> =
        SetPassword(apiClient, request).execute()

    /**
     * Goes through UpdatePassword with the old and the new password.
     */
    suspend fun update(request: UpdatePasswordRequestDto): Result<UpdatePasswordResponseDto, ApiError> =
        UpdatePassword(apiClient, request).execute()
}
