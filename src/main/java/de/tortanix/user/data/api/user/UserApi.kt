/*
 * Gathers the customer account calls behind one injectable entry point. Each suspend method builds
 * a fresh endpoint object over the shared ApiClient, runs execute and returns either the server's
 * answer or an ApiError as a Result. The password, email, mobile, device, store, terms and
 * notification calls are reached through the public API fields, so callers need only this class.
 */
package de.tortanix.user.data.api.user

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.data.Result
import de.tortanix.user.data.api.device.DeviceApi
import de.tortanix.user.data.api.email.EmailApi
import de.tortanix.user.data.api.mobile.MobileApi
import de.tortanix.user.data.api.notification.NotificationApi
import de.tortanix.user.data.api.password.PasswordApi
import de.tortanix.user.data.api.store.StoreApi
import de.tortanix.user.data.api.terms.TermsApi
import de.tortanix.user.data.api.user.dto.ActivateAccountRequestDto
import de.tortanix.user.data.api.user.dto.ActivateAccountResponseDto
import de.tortanix.user.data.api.user.dto.CustomerResponseDto
import de.tortanix.user.data.api.user.dto.CustomerSettingsResponseDto
import de.tortanix.user.data.api.user.dto.DeleteAccountRequestDto
import de.tortanix.user.data.api.user.dto.DeleteAccountResponseDto
import de.tortanix.user.data.api.user.dto.LoginRequestDto
import de.tortanix.user.data.api.user.dto.LoginResponseDto
import de.tortanix.user.data.api.user.dto.LogoutResponseDto
import de.tortanix.user.data.api.user.dto.SignUpRequestDto
import de.tortanix.user.data.api.user.dto.SignUpResponseDto
import de.tortanix.user.data.api.user.dto.UpdateCustomerRequestDto
import de.tortanix.user.data.api.user.endpoint.ActivateAccount
import de.tortanix.user.data.api.user.endpoint.DeleteCustomer
import de.tortanix.user.data.api.user.endpoint.GetCustomer
import de.tortanix.user.data.api.user.endpoint.GetCustomerSettings
import de.tortanix.user.data.api.user.endpoint.Login
import de.tortanix.user.data.api.user.endpoint.Logout
import de.tortanix.user.data.api.user.endpoint.SignUp
import de.tortanix.user.data.api.user.endpoint.UpdateCustomer
import javax.inject.Inject

/**
 * Only apiClient is private; the other constructor values are exposed for callers to use directly.
 */
class UserApi @Inject constructor(
    private val apiClient: ApiClient,
    val password: PasswordApi,
    val email: EmailApi,
    val mobile: MobileApi,
    val devices: DeviceApi,
    val stores: StoreApi,
    val terms: TermsApi,
    val notifications: NotificationApi,
) {
    /**
     * Delegates to the ApiClient; no endpoint is built for this check.
     */
    suspend fun isAuthenticated(): Boolean = apiClient.isAuthenticated()

    /**
     * Reads the signed-in customer; it has the same answer type as update and the store calls.
     */
    suspend fun getCustomer(): Result<CustomerResponseDto, ApiError> =
        GetCustomer(apiClient).execute()

    /**
     * Takes any subclass of UpdateCustomerRequestDto, such as the personal-data one or the address
     * one; both go out as a PUT to the same path.
     */
    suspend fun update(request: UpdateCustomerRequestDto): Result<CustomerResponseDto, ApiError> =
        UpdateCustomer(apiClient, request).execute()

    /**
     * Settings are read with FLEXIBLE authorization, while getCustomer uses ACCESS_TOKEN.
     */
    suspend fun getSettings(): Result<CustomerSettingsResponseDto, ApiError> =
        GetCustomerSettings(apiClient).execute()

    suspend fun login(request: LoginRequestDto): Result<LoginResponseDto, ApiError> =
        Login(apiClient, request).execute()

    suspend fun logout(): Result<LogoutResponseDto, ApiError> =
        Logout(apiClient).execute()

    /**
     * SignUp is sent without a token, so it can run before any login.
     */
    suspend fun signUp(request: SignUpRequestDto): Result<SignUpResponseDto, ApiError> =
        SignUp(apiClient, request).execute()

    /**
     * ActivateAccount posts the code with FLEXIBLE authorization.
     */
    suspend fun activate(request: ActivateAccountRequestDto): Result<ActivateAccountResponseDto, ApiError> =
        ActivateAccount(apiClient, request).execute()

    suspend fun delete(request: DeleteAccountRequestDto): Result<DeleteAccountResponseDto, ApiError> =
        DeleteCustomer(apiClient, request).execute()
}
