package de.tortanix.user.data.api.user.dto

import com.google.gson.annotations.SerializedName

import de.tortanix.api.dto.DataTransferObject

/**
 * The data required to request a login.
 *
 * @param username The username.
 * @param password The password.
 * @param token A token that can be used instead of username and password.
 * @param desiredSecret The desired secret.
 */
data class LoginRequestDto(
  @SerializedName("username")
  val username: String?,
  @SerializedName("password")
  val password: String?,
  @SerializedName("token")
  val token: String?,
  @SerializedName("desired_secret")
  val desiredSecret: String,
) : DataTransferObject() {

  /**
   * Passes only if the base check holds and either username and password are both non-blank, or
   * token is non-blank.
   */
  override fun isValid(): Boolean {
    return super.isValid() && ((!username.isNullOrBlank() && !password.isNullOrBlank())
        || (!token.isNullOrBlank()))
  }

  /**
   * Password is left out of this string, while token and desiredSecret are still printed.
   */
  override fun toString(): String {
    return "LoginRequestDto(" +
        "username=$username, " +
        "token=$token, " +
        "desiredSecret='$desiredSecret')"
  }
}
