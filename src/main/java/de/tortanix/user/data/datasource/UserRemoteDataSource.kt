/*
 * Turns calls to the remote user API into domain results. Each method converts its domain request
 * into a DTO with a domain mapper, calls the matching UserApi endpoint (some grouped under
 * password, mobile, email, terms and notifications), and turns the API's Result with ApiError into
 * a Result with the data layer's Error. That conversion goes one of two ways: through a
 * per-endpoint DTO mapper's mapToResult, or through the private mapSingleResult below, which
 * checks the response code against CodeDto.successCodes before mapping the payload. Apart from the
 * injected api, the class keeps no state, so the calls are independent and need no particular
 * order.
 */
package de.tortanix.user.data.datasource

import de.tortanix.api.ApiError
import de.tortanix.api.dto.CodeDto
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.api.dto.response.isSuccessful
import de.tortanix.api.mapToError
import de.tortanix.data.Error
import de.tortanix.data.Result
import de.tortanix.user.data.api.user.UserApi
import de.tortanix.user.data.mapper.account.ActivateAccountDomainMapper
import de.tortanix.user.data.mapper.account.ActivateAccountDtoMapper
import de.tortanix.user.data.mapper.account.DeleteAccountDomainMapper
import de.tortanix.user.data.mapper.account.DeleteAccountDtoMapper
import de.tortanix.user.data.mapper.account.LoginDomainMapper
import de.tortanix.user.data.mapper.account.LoginDtoMapper
import de.tortanix.user.data.mapper.account.SignUpDomainMapper
import de.tortanix.user.data.mapper.account.SignUpDtoMapper
import de.tortanix.user.data.mapper.email.ConfirmEmailDomainMapper
import de.tortanix.user.data.mapper.email.ConfirmEmailDtoMapper
import de.tortanix.user.data.mapper.email.UpdateEmailDomainMapper
import de.tortanix.user.data.mapper.email.UpdateEmailDtoMapper
import de.tortanix.user.data.mapper.mobile.ConfirmMobileDomainMapper
import de.tortanix.user.data.mapper.mobile.ConfirmMobileDtoMapper
import de.tortanix.user.data.mapper.mobile.UpdateMobileDomainMapper
import de.tortanix.user.data.mapper.mobile.UpdateMobileDtoMapper
import de.tortanix.user.data.mapper.notification.NotificationDomainMapper
import de.tortanix.user.data.mapper.notification.NotificationDtoMapper
import de.tortanix.user.data.mapper.password.ResetPasswordDomainMapper
import de.tortanix.user.data.mapper.password.ResetPasswordDtoMapper
import de.tortanix.user.data.mapper.password.SetPasswordDomainMapper
import de.tortanix.user.data.mapper.password.SetPasswordDtoMapper
import de.tortanix.user.data.mapper.password.UpdatePasswordDomainMapper
import de.tortanix.user.data.mapper.password.UpdatePasswordDtoMapper
import de.tortanix.user.data.mapper.terms.AcceptTermsDomainMapper
import de.tortanix.user.data.mapper.user.UpdateUserDomainMapper
import de.tortanix.user.data.mapper.user.UserDtoMapper
import de.tortanix.user.domain.model.Notification
import de.tortanix.user.domain.model.User
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.model.contract.EmailContracts
import de.tortanix.user.domain.model.contract.MobileContracts
import de.tortanix.user.domain.model.contract.NotificationContracts
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.user.domain.model.contract.TermsContracts
import javax.inject.Inject

/**
 * Of the methods here, only getUser is marked override; the others are extra public methods on
 * this class, reached through the concrete type.
 */
class UserRemoteDataSource @Inject constructor(
    private val api: UserApi
) : UserDataSource {

    /**
     * A transport-level success is not enough on its own: if the response code is not in
     * successCodes, the result is a failure from mapToError with that code, and the customer
     * payload is never mapped.
     */
    override suspend fun getUser(): Result<User, Error> {
        return api.getCustomer().mapSingleResult(
            successCodes = CodeDto.successCodes,
            mapDataToDomain = { dto -> with(UserDtoMapper) { dto.customer.mapToUser() } }
        )
    }

    suspend fun update(
        request: AccountContracts.Update.Request
    ): Result<AccountContracts.Update.Success, Error> {
        // The request is mapped before the network call, so the DTO sent is fully built from the
        // domain request up front.
        val updateRequestDto = with(UpdateUserDomainMapper) { request.mapToDto() }
        val result = api.update(updateRequestDto)
        // The success carries the user from the response, converted by the same
        // UserDtoMapper.mapToUser path that getUser uses. Changing that mapper affects both
        // results.
        val successResult = result.mapSingleResult(
            successCodes = CodeDto.successCodes,
            mapDataToDomain = { dto ->
                val user = with(UserDtoMapper) { dto.customer.mapToUser() }
                AccountContracts.Update.Success(user = user)
            }
        )
        return successResult
    }

    suspend fun login(
        request: AuthContracts.Login.Request
    ): Result<AuthContracts.Login.Success, Error> {
        val loginRequestDto = with(LoginDomainMapper) { request.mapToDto() }
        val result = api.login(loginRequestDto)
        // Login does not use mapSingleResult; the success-code check and the error translation
        // live in LoginDtoMapper.mapToResult. Edits to mapSingleResult therefore do not change how
        // login, sign-up, activate, delete, password, mobile or email responses are judged.
        val response = with(LoginDtoMapper) { result.mapToResult() }
        return response
    }

    suspend fun logout(): Result<AuthContracts.Logout.Success, Error> {
        // The response body is ignored here. An accepted code yields the singleton Logout.Success,
        // and any other code or ApiError yields a failure.
        return api.logout().mapSingleResult(
            successCodes = CodeDto.successCodes,
            mapDataToDomain = { AuthContracts.Logout.Success }
        )
    }

    suspend fun signUp(
        request: AccountContracts.SignUp.Request
    ): Result<AccountContracts.SignUp.Success, Error> {
        // Sign-up follows the same pattern as login: a domain mapper builds the DTO, and a DTO
        // mapper decides success and builds the contract result.
        val signUpRequestDto = with(SignUpDomainMapper) { request.mapToDto() }
        val result = api.signUp(signUpRequestDto)
        val response = with(SignUpDtoMapper) { result.mapToResult() }
        return response
    }

    suspend fun activate(
        request: AccountContracts.Activate.Request
    ): Result<AccountContracts.Activate.Success, Error> {
        // Activation uses extension-style mappers in a with scope. Its response handling is
        // entirely up to ActivateAccountDtoMapper.
        val requestDto = with(ActivateAccountDomainMapper) { request.mapToDto() }
        val result = api.activate(requestDto)
        val response = with(ActivateAccountDtoMapper) { result.mapToResult() }
        return response
    }

    suspend fun delete(
        request: AccountContracts.Delete.Request
    ): Result<AccountContracts.Delete.Success, Error> {
        // Deletion, like activation, delegates both request building and result interpretation to
        // its account mappers.
        val requestDto = with(DeleteAccountDomainMapper) { request.mapToDto() }
        val result = api.delete(requestDto)
        val response = with(DeleteAccountDtoMapper) { result.mapToResult() }
        return response
    }

    suspend fun resetPassword(
        request: PasswordContracts.ResetPassword.Request
    ): Result<PasswordContracts.ResetPassword.Success, Error> {
        // From here on, mappers are called as plain functions on the mapper objects rather than
        // through with scopes. The endpoints come from sub-groups of the api, here api.password.
        val requestDto = ResetPasswordDomainMapper.mapToDto(request)
        val result = api.password.reset(requestDto)
        val response = ResetPasswordDtoMapper.mapToResult(result)
        return response
    }

    suspend fun setPassword(
        request: PasswordContracts.SetPassword.Request
    ): Result<PasswordContracts.SetPassword.Success, Error> {
        // Setting a password goes through api.password.set. Its result handling belongs to
        // SetPasswordDtoMapper, not to mapSingleResult.
        val requestDto = SetPasswordDomainMapper.mapToDto(request)
        val result = api.password.set(requestDto)
        val response = SetPasswordDtoMapper.mapToResult(result)
        return response
    }

    suspend fun updatePassword(
        request: PasswordContracts.UpdatePassword.Request
    ): Result<PasswordContracts.UpdatePassword.Success, Error> {
        // Updating a password uses the third password endpoint, with the same request-mapper and
        // result-mapper pair pattern.
        val requestDto = UpdatePasswordDomainMapper.mapToDto(request)
        val result = api.password.update(requestDto)
        val response = UpdatePasswordDtoMapper.mapToResult(result)
        return response
    }

    suspend fun updateMobile(
        request: MobileContracts.UpdateMobile.Request
    ): Result<MobileContracts.UpdateMobile.Success, Error> {
        // Mobile changes go through api.mobile. Here update submits the new number, and the
        // confirm call below completes the step using its own request.
        val requestDto = UpdateMobileDomainMapper.mapToDto(request)
        val result = api.mobile.update(requestDto)
        val response = UpdateMobileDtoMapper.mapToResult(result)
        return response
    }

    suspend fun confirmMobile(
        request: MobileContracts.ConfirmMobile.Request
    ): Result<MobileContracts.ConfirmMobile.Success, Error> {
        // Confirmation is a separate call with its own request DTO; this class keeps nothing
        // between update and confirm.
        val requestDto = ConfirmMobileDomainMapper.mapToDto(request)
        val result = api.mobile.confirm(requestDto)
        val response = ConfirmMobileDtoMapper.mapToResult(result)
        return response
    }

    suspend fun updateEmail(
        request: EmailContracts.UpdateEmail.Request
    ): Result<EmailContracts.UpdateEmail.Success, Error> {
        // Email flows mirror the mobile pair: update through api.email.update, then a separate
        // confirm call.
        val requestDto = UpdateEmailDomainMapper.mapToDto(request)
        val result = api.email.update(requestDto)
        val response = UpdateEmailDtoMapper.mapToResult(result)
        return response
    }

    suspend fun confirmEmail(
        request: EmailContracts.ConfirmEmail.Request
    ): Result<EmailContracts.ConfirmEmail.Success, Error> {
        // As with mobile confirmation, everything needed is carried in the request, because this
        // class keeps no state from updateEmail.
        val requestDto = ConfirmEmailDomainMapper.mapToDto(request)
        val result = api.email.confirm(requestDto)
        val response = ConfirmEmailDtoMapper.mapToResult(result)
        return response
    }

    suspend fun acceptTerms(
        request: TermsContracts.AcceptTerms.Request
    ): Result<TermsContracts.AcceptTerms.Success, Error> {
        // Terms acceptance has only a domain mapper for the request. The response is judged by
        // mapSingleResult and carries no payload, only the singleton AcceptTerms.Success.
        val requestDto = AcceptTermsDomainMapper.mapToDto(request)
        val result = api.terms.accept(requestDto)
        val response = result.mapSingleResult(
            successCodes = CodeDto.successCodes,
            mapDataToDomain = { TermsContracts.AcceptTerms.Success }
        )
        return response
    }

    suspend fun getNotifications(): Result<List<Notification>, Error> {
        val result = api.notifications.getNotifications()
        // Only dto.items is converted. For example, a successful response whose items list has
        // three entries yields a Success holding the three Notifications that
        // NotificationDtoMapper.mapToNotificationList produces.
        val response = result.mapSingleResult(
            successCodes = CodeDto.successCodes,
            mapDataToDomain = { dto -> NotificationDtoMapper.mapToNotificationList(dto.items) }
        )
        return response
    }

    suspend fun updateNotification(
        request: NotificationContracts.UpdateNotification.Request
    ): Result<NotificationContracts.UpdateNotification.Success, Error> {
        // Updating a notification returns no data on success: the accepted code maps to the
        // singleton UpdateNotification.Success.
        val requestDto = NotificationDomainMapper.mapToDto(request)
        val result = api.notifications.update(requestDto)
        val response = result.mapSingleResult(
            successCodes = CodeDto.successCodes,
            mapDataToDomain = { NotificationContracts.UpdateNotification.Success }
        )
        return response
    }
}

// Maps an API response to a domain result; unsuccessful response codes and API errors become data errors.
private inline fun <T : ApiResponseDto, R> Result<T, ApiError>.mapSingleResult(
    successCodes: List<CodeDto>,
    mapDataToDomain: (T) -> R
): Result<R, Error> = when (this) {
    is Result.Success -> if (value.isSuccessful(successCodes)) {
        // Example: the API returns Success with a code that isSuccessful finds in successCodes, so
        // mapDataToDomain runs on the DTO and its value is wrapped as Success. Because the
        // function is inline, the mapping lambdas can call the mappers directly from the calling
        // suspend functions.
        Result.Success(mapDataToDomain(value))
    } else {
        // A response that arrived but carries a rejected code is translated by mapToError, the
        // same call used for ApiError.Code below. A code therefore maps to the same domain error
        // whether it came in a body or as an API error. Among the other branches, both
        // Unauthorized and ResetRequired become Error.Unauthorized, and BadResponse becomes a
        // network ServerError.
        Result.Failure(mapToError(value.code))
    }
    is Result.Failure -> Result.Failure(
        when (val apiError = error) {
            is ApiError.Exception -> Error.Failure
            is ApiError.ConnectionError -> Error.Network.ConnectionFailed
            is ApiError.Unauthorized -> Error.Unauthorized
            is ApiError.ResetRequired -> Error.Unauthorized
            is ApiError.BadRequest -> Error.Data.BadRequest
            is ApiError.BadResponse -> Error.Network.ServerError
            is ApiError.Code -> mapToError(apiError.code)
        }
    )
}
