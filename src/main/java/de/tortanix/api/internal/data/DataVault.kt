/*
 * Keeps the device registration and the session credentials (device ID, device secret, access and
 * refresh tokens) in ApiPreferences, and decides whether a caller may go on, must reset or hit a
 * connection problem. The public validation, login, reset and migration calls each run under one
 * shared mutex. Checks that need the server go through the InternalApi returned by accessHandle,
 * so that handle must be set before a registration or token refresh can succeed. Server results
 * are turned into AccessValidation values, and new IDs or tokens are written back to the
 * preferences.
 */
package de.tortanix.api.internal.data

import de.tortanix.api.ApiError
import de.tortanix.api.ClientDevice
import de.tortanix.api.REFRESH_TOKEN_FAILED
import de.tortanix.api.auth.AuthStateOwner
import de.tortanix.api.dto.DevicePlatformDto
import de.tortanix.api.dto.TokenDto
import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.InternalApi
import de.tortanix.api.internal.Migration
import de.tortanix.api.internal.dto.RegisterDeviceRequestDto
import de.tortanix.api.internal.dto.RegisterDeviceResponseDto
import de.tortanix.api.internal.dto.TokenResponseDto
import de.tortanix.api.internal.header.AccessTokenHeader
import de.tortanix.api.internal.header.AuthorizationHeader
import de.tortanix.api.internal.mapper.toAccessToken
import de.tortanix.api.internal.mapper.toRefreshToken
import de.tortanix.api.internal.security.DeviceSecret
import de.tortanix.api.internal.security.Token
import de.tortanix.api.validation.AccessValidation
import de.tortanix.data.Result
import de.tortanix.data.serialization.SerializableUtils
import de.tortanix.log.logger

import javax.inject.Inject

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DataVault @Inject constructor(
  val device: ClientDevice,
  private val preferences: ApiPreferences
) : AuthStateOwner {
  /**
   * Called again on every withAccess use. While it is null, every network step fails as described
   * at withAccess.
   */
  var accessHandle: (suspend () -> InternalApi)? = null

  private val log by logger()

  private val mutex: Mutex = Mutex()

  /**
   * kotlinx Mutex is not reentrant. A locked method must therefore never call another locked
   * method such as reset or onLogin, or it waits forever. The helpers it uses are unlocked for
   * this reason.
   */
  private suspend inline fun <T> lock(action: () -> T): T {
    log.verbose { "Acquire lock. locked=${mutex.isLocked}" }
    return mutex.withLock {
      log.verbose { "Lock acquired." }
      action().also {
        log.verbose { "Release lock." }
      }
    }
  }

  suspend fun validateRegistration(): AccessValidation = lock {
    log.verbose { "Validate device registration." }
    when {
      // The || short-circuits, so the server is only asked to register when no device ID is stored
      // yet.
      isDeviceRegistered() || registerDevice() -> {
        log.verbose { "Device is registered." }
        AccessValidation.Success
      }
      else -> AccessValidation.Unauthorized("Device registration failed.")
    }.also {
      log.debug { "Validation finished with result: '$it'." }
    }
  }

  suspend fun validateAuthorizedAccess(): AccessValidation = lock {
    log.verbose { "Validate authorized access." }

    // The access token is only looked at when the device secret passed. For example, a missing
    // secret returns ResetRequired even if a valid token is stored.
    validateDeviceSecret(getDeviceSecret())
      .let { if (it is AccessValidation.Success) validateAccessToken(getAccessToken()) else it }
      .also {
        log.debug { "Validation finished with: '$it'." }
      }
  }

  suspend fun getDeviceId(): String? {
    return preferences.getDeviceId()
  }

  suspend fun isDeviceRegistered(): Boolean {
    return getDeviceId() != null
  }

  private suspend fun setDeviceId(id: String?) {
    return preferences.setDeviceId(id)
  }

  private suspend fun registerDevice(): Boolean {
    return createRegisterDeviceRequest()
      .let { request ->
        withAccess { it.registerDevice(request) }
      }.let {
        onRegisterDevice(it)
      }
  }

  /**
   * On success the server's ID is stored before returning true. On failure nothing is written, so
   * the next validateRegistration tries to register again.
   */
  private suspend fun onRegisterDevice(result: Result<RegisterDeviceResponseDto, ApiError>): Boolean {
    return when (result) {
      is Result.Success -> result.value.id
        .also {
          setDeviceId(it)
        }.let {
          true
        }
      is Result.Failure -> {
        false
      }
    }
  }

  private fun createRegisterDeviceRequest(): RegisterDeviceRequestDto {
    return RegisterDeviceRequestDto(
      DevicePlatformDto.ANDROID,
      device.model,
      device.osVersion,
      device.manufacturer,
      device.id
    )
  }

  private suspend fun getAccessToken(): Token? {
    return preferences.getAccessToken()
  }

  /**
   * The order of the cases matters. A missing token only yields Unauthorized, a malformed one
   * forces a reset, and only a well-formed token that has expired reaches the network.
   */
  private suspend fun validateAccessToken(accessToken: Token?): AccessValidation {
    return when {
      accessToken == null -> AccessValidation.Unauthorized("Access token not present.")
        .also {
          log.info { "Access token not present." }
        }
      with(SerializableUtils) { accessToken.isModelNotValid } -> AccessValidation.ResetRequired("Invalid access token.")
        .also {
          log.warning("Reset required: Invalid access token:\n$accessToken")
        }
      !accessToken.isExpired() -> AccessValidation.Success
        .also {
          log.verbose { "Access token is valid." }
        }
      else -> {
        log.info { "Access token is expired." }
        // Only an expired access token leads to a refresh; a connection error on that path keeps
        // the session, any other failure asks for a reset.
        refreshToken(preferences.getRefreshToken())
      }
    }
  }

  /**
   * The server is only called when the refresh token is present, well-formed and not expired. Each
   * earlier case returns ResetRequired without any request.
   */
  private suspend fun refreshToken(token: Token?): AccessValidation {
    return when {
      token == null -> AccessValidation.ResetRequired("Refresh token not present.")
        .also {
          log.warning("Reset required: Refresh token not present.")
        }
      with(SerializableUtils) { token.isModelNotValid } -> AccessValidation.ResetRequired("Invalid refresh token.")
        .also {
          log.warning("Reset required: Invalid refresh token:\n$token")
        }
      token.isExpired() -> AccessValidation.ResetRequired("Refresh token expired.")
        .also {
          log.info { "Reset required: Refresh token expired." }
        }
      else -> {
        log.verbose { "Refresh token is valid. Refresh access token." }
        withAccess { it.refreshToken(token.value) }
          .let {
            onTokenResponse(it)
          }
      }
    }
  }

  private suspend fun onTokenResponse(result: Result<TokenResponseDto, ApiError>): AccessValidation {
    return when (result) {
      is Result.Success -> {
        log.verbose { "Access token refreshed." }
        saveTokenResponse(result.value.token)
        AccessValidation.Success
      }
      is Result.Failure -> if (result.error is ApiError.ConnectionError) {
        AccessValidation.ConnectionError(result.error.message)
      } else {
        AccessValidation.ResetRequired(REFRESH_TOKEN_FAILED)
          .also {
            log.warning("Reset required: Refresh token failed with response:\n$result")
          }
      }
    }
  }

  /**
   * The access token is written before the refresh token. Both come from the same TokenDto.
   */
  private suspend fun saveTokenResponse(token: TokenDto) {
    return token.toAccessToken().let {
      preferences.setAccessToken(it)
    }.also {
      token.toRefreshToken().let {
        preferences.setRefreshToken(it)
      }
    }
  }

  private suspend fun getDeviceSecret(): DeviceSecret? {
    return preferences.getDeviceSecret()
  }

  private fun validateDeviceSecret(deviceSecret: DeviceSecret?): AccessValidation {
    return when {
      deviceSecret == null -> AccessValidation.ResetRequired("Device secret not present.")
        .also {
          log.info { "Reset required: Device secret not present." }
        }
      with(SerializableUtils) { deviceSecret.isModelNotValid } -> AccessValidation.ResetRequired("Invalid device secret.")
        .also {
          log.warning("Reset required: Invalid device secret.\n$deviceSecret")
        }
      else -> AccessValidation.Success
        .also {
          log.verbose { "Device secret is valid." }
        }
    }
  }

  /**
   * Runs without the lock and checks only that both values are present and well-formed, not
   * whether the token has expired. It returns null if either one is missing or malformed.
   */
  suspend fun getAccessTokenHeader(): AuthorizationHeader? {
    return preferences.getDeviceSecret()?.takeIf { !with(SerializableUtils) { it.isModelNotValid } }?.let { secret ->
      preferences.getAccessToken()?.takeIf { !with(SerializableUtils) { it.isModelNotValid } }?.let { token ->
        AccessTokenHeader(secret.value, token.value)
      }
    }
  }

  suspend fun onLogin(authData: AuthData?) = lock {
    setAuthData(authData)
  }

  private suspend fun setAuthData(authData: AuthData?) {
    log.debug { "Save auth data=$authData" }
    // Null authData and invalid authData are treated alike. All three stored values are then
    // overwritten with null, so a partial set is never kept.
    val valid = authData?.isValid() == true
    log.debug { "Auth data valid=$valid" }

    preferences.setDeviceSecret(authData?.takeIf { valid }?.deviceSecret)
    preferences.setAccessToken(authData?.takeIf { valid }?.accessToken)
    preferences.setRefreshToken(authData?.takeIf { valid }?.refreshToken)
  }

  override suspend fun isAuthenticated(): Boolean {
    // Elvis binds tighter than &&, so this is true only when both the token and the secret exist
    // and report isValid. It runs without the lock.
    return preferences.getAccessToken()?.isValid() ?: false && preferences.getDeviceSecret()?.isValid() ?: false
  }

  /**
   * Clearing the device ID means the next validateRegistration registers the device again.
   * Clearing the auth data makes validateAuthorizedAccess report a missing device secret.
   */
  suspend fun reset() = lock {
    log.verbose { "Reset data." }
    setDeviceId(null)
    setAuthData(null)
    log.verbose { "Reset data finished." }
  }

  @Migration
  suspend fun migrate(deviceId: String?, authData: AuthData?) = lock {
    log.debug { "Start migration with deviceId=$deviceId authData=$authData." }
    setDeviceId(deviceId)
    setAuthData(authData)
    log.verbose { "Migration finished." }
  }

  private suspend inline fun <T> withAccess(
    block: (InternalApi) -> Result<T, ApiError>
  ): Result<T, ApiError> {
    // When no handle is set, the block is skipped and a Failure wrapping IllegalStateException is
    // returned. That makes registerDevice return false and a token refresh return ResetRequired.
    return accessHandle?.let {
      block(it())
    } ?: Result.Failure(ApiError.Exception(IllegalStateException("Access handle not set.")))
  }
}
