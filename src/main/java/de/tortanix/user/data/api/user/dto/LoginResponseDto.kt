package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName

import de.tortanix.api.dto.TokenDto
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.data.serialization.Optional
import de.tortanix.data.serialization.Required

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * The response to a login.
 *
 * @param token The access token for secure API operations.
 */
data class LoginResponseDto(
  @SerializedName("customer")
  @Optional
  val customer: CustomerDto?,

  @SerializedName("token")
  @Required
  val token: TokenDto,

  /**
   * TTL of the one-time password in milliseconds.
   */
  @Deprecated("Is this used anywhere?")
  @SerializedName("otp_expires_in")
  @Optional
  val otpExpiresIn: Long?,
) : ApiResponseDto() {

  @Deprecated("Is this used anywhere?")
  val expirationDate: LocalDateTime
    get() = creationDate.plus(otpExpiresIn ?: 0L, ChronoUnit.MILLIS)

  // FIXME: Is this used anywhere?
  @Deprecated("Is this used anywhere?")
  fun isOtpExpired(): Boolean {
    return expirationDate.isBefore(LocalDateTime.now())
  }
}
